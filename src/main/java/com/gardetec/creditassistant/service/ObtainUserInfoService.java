/*
 * Started service that fetches the signed-in user's profile, stores it in the session and then
 * stops. onStartCommand loads the stored session and requests the user info for
 * SessionConfig.userId, passing itself as the callback. The callbacks save the result on success,
 * clear the session when the login has expired, and ignore other failures. dismissLoading ends the
 * service after the request.
 */
package com.gardetec.creditassistant.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.gardetec.creditassistant.api.UserApi;
import com.gardetec.creditassistant.callback.UserInfoCallback;
import com.gardetec.creditassistant.config.SessionConfig;
import com.gardetec.creditassistant.entity.UserInfo;
import com.gardetec.creditassistant.session.UserSession;
import com.gardetec.creditassistant.util.AppUtils;

import java.io.IOException;

/**
 * 拉取用户信息并存储的服务
 */
public class ObtainUserInfoService extends Service implements UserInfoCallback {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // StartActivity is no BaseActivity, so the session may not be loaded yet
        UserSession.loadFromPrefs(this);
        if (AppUtils.isLoggedIn(this)) {
            // The request uses SessionConfig.userId, which is only reliable after the
            // loadFromPrefs call above.
            UserApi.queryUserInfo(SessionConfig.userId, this);
        } else {
            // When signed out the service stops at once and makes no request.
            stopSelf();
        }
        // START_NOT_STICKY means the system does not restart the service if its process is killed
        // mid-request, so that fetch is simply dropped.
        return START_NOT_STICKY;
    }

    @Override
    public void onUserInfo(UserInfo userInfo) {
        // Saves the fetched user through UserSession; stopping the service is left to
        // dismissLoading.
        UserSession.setUserInfo(this, userInfo);
    }

    /**
     * Failures leave the stored session untouched, so it keeps its earlier values.
     */
    @Override
    public void onUserInfoFailed(String error) {
    }

    @Override
    public void showLoading() {
    }

    // every request ends here, success or failure
    @Override
    public void dismissLoading() {
        stopSelf();
    }

    @Override
    public void onNetworkError() {
    }

    @Override
    public void onRequestFailed(IOException e) {
    }

    @Override
    public void onLoginExpired() {
        // A 401 signs the app out by clearing the stored session, and the service still stops
        // through dismissLoading, as for any other outcome.
        UserSession.clear(this);
    }
}
