/*
 * Keeps the logged-in user's fields in two places at once: static fields on SessionConfig for fast
 * access and SharedPrefs for persistence. Most keys are scoped by SessionConfig.phone as it stands
 * at the call, so the phone must be set before other fields are written or read; setLoginInfo and
 * loadFromPrefs follow that order. The global phone and the update-dialog timestamp are stored
 * unscoped, and the global phone is what loadFromPrefs uses to pick the scope on start-up.
 */
package com.gardetec.creditassistant.session;

import android.content.Context;

import com.gardetec.creditassistant.config.SessionConfig;
import com.gardetec.creditassistant.entity.Credit;
import com.gardetec.creditassistant.entity.UserInfo;
import com.gardetec.creditassistant.util.SharedPrefs;

import java.util.Calendar;

/**
 * 用户SharedPreference 操作类
 *
 */
public class UserSession {

    /**
     * 存储全局手机号
     *
     */
    public static void setGlobalPhone(Context c, String phone) {
        SessionConfig.phone = phone;
        // Stored without a phone scope so it can be read before any phone is known.
        SharedPrefs.put(c, "GLOBAL_PHONE", phone);
    }

    /**
     * 获取全局手机号
     *
     */
    public static String getGlobalPhone(Context c) {
        return SharedPrefs.get(c, "GLOBAL_PHONE", "");
    }

    /**
     * 存储手机号
     *
     */
    public static void setPhone(Context c, String phone) {
        SessionConfig.phone = phone;
        // Uses the phone just assigned above as the scope, so this value lands under the new
        // user's keys.
        SharedPrefs.put(c, SessionConfig.phone,"PHONE", phone);
    }

    /**
     * 存储用户Id
     *
     */
    public static void setUserId(Context c, String uId) {
        SessionConfig.userId = uId;
        // Written under whatever phone SessionConfig holds now; calling this before setPhone would
        // file the id under the previous scope.
        SharedPrefs.put(c, SessionConfig.phone,"USER_ID", uId);
    }

    /**
     * 获取用户Id
     *
     */
    public static String getUserId(Context c) {
        return SharedPrefs.get(c, SessionConfig.phone,"USER_ID", "");
    }

    /**
     * 存储用户Token
     *
     */
    public static void setToken(Context c, String token) {
        SessionConfig.token = token;
        SharedPrefs.put(c, SessionConfig.phone,"TOKEN", token);
    }

    /**
     * 获取用户Token
     *
     */
    public static String getToken(Context c) {
        return SharedPrefs.get(c, SessionConfig.phone, "TOKEN", "");
    }

    /**
     * 存储用户姓名
     *
     */
    public static void setUserName(Context c, String name) {
        SessionConfig.name = name;
        SharedPrefs.put(c, SessionConfig.phone,"USER_NAME", name);
    }

    /**
     * 获取用户姓名
     *
     */
    public static String getUserName(Context c) {
        return SharedPrefs.get(c, SessionConfig.phone,"USER_NAME", "");
    }

    /**
     * 存储身份证号
     *
     */
    public static void setUserIdNum(Context c, String idNum) {
        SessionConfig.idCard = idNum;
        SharedPrefs.put(c,SessionConfig.phone, "USER_ID_NUM", idNum);
    }

    /**
     * 获取身份证号
     *
     */
    public static String getUserIdNum(Context c) {
        return SharedPrefs.get(c, SessionConfig.phone,"USER_ID_NUM", "");
    }

    /**
     * 存储信用分数
     *
     */
    public static void setCreditScore(Context c, int score) {
        SessionConfig.creditScore = score;
        // Stored as an int; getCreditScore returns 0 when nothing has been saved for this phone.
        SharedPrefs.put(c,SessionConfig.phone, "USER_CREDIT_SCORE", score);
    }

    /**
     * 获取信用分数
     *
     */
    public static int getCreditScore(Context c) {
        return SharedPrefs.get(c, SessionConfig.phone, "USER_CREDIT_SCORE", 0);
    }

    /**
     * 存储征信查询状态
     *
     */
    public static void setQueryCredit(Context c, boolean isQueryCredit) {
        SessionConfig.queryCredit = isQueryCredit;
        SharedPrefs.put(c,SessionConfig.phone, "IS_QUERY_CREDIT", isQueryCredit);
    }

    /**
     * 获取征信查询状态
     *
     */
    public static boolean isQueryCredit(Context c) {
        return SharedPrefs.get(c, SessionConfig.phone, "IS_QUERY_CREDIT", false);
    }



    /**
     * 判断是否需要显示更新提示框（当天未显示过时返回true）
     *
     */
    public static boolean shouldShowUpdateDialog(Context context, long currentTimeMillis) {
        // -1 is the default used when nothing is saved, meaning the dialog was never shown, so it
        // should be shown.
        long last = SharedPrefs.get(context, "UPDATE_DIALOG_SHOW_TIME",-1L);
        if(last == -1L){
            return true;
        }
        return !isSameDay(last,currentTimeMillis);
    }

    /**
     * Compares calendar year and day-of-year in the device's default time zone, so day 45 of two
     * different years is not the same day.
     */
    private static boolean isSameDay(long last, long currentTimeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(last);
        int lastYear = calendar.get(Calendar.YEAR);
        int lastDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.setTimeInMillis(currentTimeMillis);
        int nowDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        int nowYear = calendar.get(Calendar.YEAR);
        return  lastYear==nowYear&&lastDayOfYear==nowDayOfYear ;
    }

    /**
     * 存储更新提示出现时间
     */
    public static void setUpdateDialogShowTime(Context context, long currentTimeMillis) {
        SharedPrefs.put(context,"UPDATE_DIALOG_SHOW_TIME", currentTimeMillis);

    }

    /**
     * 清除所有用户相关信息
     *
     */
    public static void clear(Context c) {
        // The token is blanked while the old phone is still the scope; swapping these two calls
        // would blank a token under the empty scope instead. Other scoped values stay on disk;
        // only the in-memory copies below are reset.
        setToken(c, "");
        setGlobalPhone(c, "");
        SessionConfig.userId = "";
        SessionConfig.token = "";
        SessionConfig.phone = "";
        SessionConfig.creditScore = 0;
        SessionConfig.queryCredit = false;
        SessionConfig.idCard = "";
        SessionConfig.name = "";
    }

    /**
     * 加载相关信息到内存
     *
     */
    public static void loadFromPrefs(Context c) {
        // Loaded first because every getter after it looks up its key under SessionConfig.phone.
        SessionConfig.phone = getGlobalPhone(c);
        SessionConfig.userId = getUserId(c);
        SessionConfig.token = getToken(c);
        SessionConfig.name = getUserName(c);
        SessionConfig.idCard = getUserIdNum(c);
        SessionConfig.creditScore = getCreditScore(c);
        SessionConfig.queryCredit = isQueryCredit(c);
    }

    /**
     * 存储用户信息
     *
     */
    public static void setUserInfo(Context c, UserInfo userInfo) {
        // A null userInfo writes nothing, and a null credit leaves the stored score unchanged.
        if (userInfo != null) {
            setUserName(c, userInfo.getName());
            setUserIdNum(c, userInfo.getIdCard());
            setQueryCredit(c, userInfo.isQueryCredit());
            Credit credit = userInfo.getCredit();
            if (credit != null) {
                setCreditScore(c, credit.getCreditScore());
            }
        }
    }

    /**
     * 存储登录信息
     *
     */
    public static void setLoginInfo(Context c, UserInfo userInfo) {
        // Both phone setters run before the id and token so that those two are stored under the
        // new phone's scope.
        setGlobalPhone(c, userInfo.getPhone());
        setPhone(c, userInfo.getPhone());
        setUserId(c, userInfo.getUserId());
        setToken(c, userInfo.getToken());
    }

    public static void setCredit(Context c, Credit credit) {
        // Only the score is kept from the credit object.
        setCreditScore(c, credit.getCreditScore());
    }
}
