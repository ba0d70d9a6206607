package com.gardetec.creditassistant.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.lormero.commonlibrary.helper.ToastUtils;

/**
 * Each check shows a toast for the first failing field only and returns false there; only
 * emptiness is tested.
 */
public class FormValidator {

    /**
     * 登录表单校验
     *
     * @param context 上下文
     * @param phone 手机号
     * @param password 密码
     *
     * @return 返回true表示检查通过
     */
    public static boolean validateLogin(Context context, String phone, String password) {
        // Phone is checked before password, so an empty phone hides a missing password.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(context, "请输入手机号码");
            return false;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(context, "请输入密码");
            return false;
        }
        return true;
    }

    /**
     * 注册表单校验
     *
     * @param context 上下文
     * @param phone 手机号
     * @param password 密码
     * @param code 验证码
     * @param cbAgree 是否同意服务协议
     *
     * @return 返回true表示检查通过
     */
    public static boolean validateRegister(Context context, String phone, String password,
                                           String code, CheckBox cbAgree) {
        // Order is phone, code, password, then agreement; cbAgree must not be null.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(context, "请输入手机号码");
            return false;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(context, "请输入验证码");
            return false;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(context, "请输入密码");
            return false;
        }

        if (!cbAgree.isChecked()) {
            ToastUtils.show(context, "请勾选同意服务协议");
            return false;
        }

        return true;
    }

    /**
     * 实名认证界面校验
     * @param context 上下文
     * @param realName 真实姓名
     * @param idCard 身份证号码
     * @return 返回true表示检查通过
     */
    public static boolean validateRealName(Context context, String realName, String idCard) {
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.show(context, "请输入2-6个汉字的姓名");
            return false;
        }

        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.show(context, "请输入身份证号码");
            return false;
        }

        return true;
    }
}
