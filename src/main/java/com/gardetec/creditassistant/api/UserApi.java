/*
 * Static entry points that screens use to call the API. Each method shows the caller's loading
 * indicator, runs the Retrofit call on the IO scheduler and switches back to the Android main
 * thread. A ResultCallback then dismisses loading, handles expired logins and calls the typed
 * callback. Each callback therefore only implements the success and failure methods for its own
 * request.
 */
package com.gardetec.creditassistant.api;

import com.gardetec.creditassistant.entity.AppVersion;
import com.gardetec.creditassistant.entity.Credit;
import com.gardetec.creditassistant.entity.SmsCode;
import com.gardetec.creditassistant.entity.UserInfo;
import com.gardetec.creditassistant.callback.AppVersionCallback;
import com.gardetec.creditassistant.callback.CreditCallback;
import com.gardetec.creditassistant.callback.LoginCallback;
import com.gardetec.creditassistant.callback.RegisterCallback;
import com.gardetec.creditassistant.callback.SmsCodeCallback;
import com.gardetec.creditassistant.callback.UserInfoCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserApi {

    /**
     * On success, the server's userId and token are copied into the same UserInfo that was sent.
     * That object, not the response, goes to onLoginSuccess, so the fields the caller filled in
     * are kept.
     */
    public static void login(final UserInfo user, final LoginCallback callback) {
        // Loading starts before the request is subscribed; it ends in ResultCallback's onComplete
        // or onError.
        callback.showLoading();
        ApiClient.getService()
                .login(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<UserInfo>(callback) {
                    @Override
                    protected void onSuccess(UserInfo result) {
                        user.setUserId(result.getUserId());
                        user.setToken(result.getToken());
                        callback.onLoginSuccess(user);
                    }

                    @Override
                    protected void onFailure(String data) {
                        callback.onLoginFailed(data);
                    }
                });
    }

    /**
     * Works like login: the token and userId from the response are written into the passed user
     * before onRegisterSuccess receives it.
     */
    public static void register(final UserInfo user, final RegisterCallback callback) {
        callback.showLoading();
        ApiClient.getService()
                .register(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<UserInfo>(callback) {
                    @Override
                    protected void onSuccess(UserInfo result) {
                        user.setToken(result.getToken());
                        user.setUserId(result.getUserId());
                        callback.onRegisterSuccess(user);
                    }

                    @Override
                    protected void onFailure(String data) {
                        callback.onRegisterFailed(data);
                    }
                });
    }

    /**
     * The SmsCode from the response is passed on unchanged; a non-zero result code becomes
     * onSmsFailed with the server message.
     */
    public static void sendRegisterCode(String phone, final SmsCodeCallback callback) {
        callback.showLoading();
        ApiClient.getService()
                .sendRegisterCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<SmsCode>(callback) {
                    @Override
                    protected void onSuccess(SmsCode result) {
                        callback.onSmsCode(result);
                    }

                    @Override
                    protected void onFailure(String data) {
                        callback.onSmsFailed(data);
                    }
                });
    }

    /**
     * Passes the server's UserInfo on directly, unlike login and register, which merge the
     * response into the caller's object.
     */
    public static void queryUserInfo(String userId, final UserInfoCallback callback) {
        callback.showLoading();
        ApiClient.getService()
                .getUserInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<UserInfo>(callback) {
                    @Override
                    protected void onSuccess(UserInfo result) {
                        callback.onUserInfo(result);
                    }

                    @Override
                    protected void onFailure(String data) {
                        callback.onUserInfoFailed(data);
                    }
                });
    }

    /**
     * userId fills the URL path while userInfo is sent as the JSON body; the resulting Credit is
     * passed on as received.
     */
    public static void queryCredit(String userId, UserInfo userInfo,
                                   final CreditCallback callback) {
        callback.showLoading();
        ApiClient.getService()
                .queryCredit(userId, userInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<Credit>(callback) {
                    @Override
                    protected void onSuccess(Credit data) {
                        callback.onCredit(data);
                    }

                    @Override
                    protected void onFailure(String data) {
                        callback.onCreditFailed(data);
                    }
                });
    }

    /**
     * There is no showLoading call here, yet ResultCallback still calls dismissLoading when the
     * request completes or fails. So dismissLoading is reached without a matching showLoading.
     */
    public static void checkAppVersion(final AppVersionCallback callback) {
        ApiClient.getService()
                .checkAppVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultCallback<AppVersion>(callback) {
                    @Override
                    protected void onSuccess(AppVersion data) {
                        callback.onAppVersion(data);
                    }

                    @Override
                    protected void onFailure(String data) {
                        callback.onFailure(data);
                    }
                });
    }
}
