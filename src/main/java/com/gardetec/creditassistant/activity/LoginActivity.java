/*
 * Login screen. The layout calls login, which validates the mobile and password, encrypts the
 * password and sends it through UserApi.login. On success it saves the login in UserSession,
 * starts the user info service and closes itself; on failure it shows the error.
 */
package com.gardetec.creditassistant.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.gardetec.creditassistant.R;
import com.gardetec.creditassistant.api.UserApi;
import com.gardetec.creditassistant.base.BaseActivity;
import com.gardetec.creditassistant.binding.ActivityLoginBinding;
import com.gardetec.creditassistant.callback.LoginCallback;
import com.gardetec.creditassistant.entity.UserInfo;
import com.gardetec.creditassistant.session.UserSession;
import com.gardetec.creditassistant.util.AesCipher;
import com.gardetec.creditassistant.util.AppUtils;
import com.gardetec.creditassistant.util.FormValidator;
import com.lormero.commonlibrary.helper.ActivityJumper;

/**
 * Description: 登录页面
 */

public class LoginActivity extends BaseActivity implements
        LoginCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLoginBinding binding =
                DataBindingUtil.setContentView(this, R.layout.activity_login);
        binding.setActivity(this);
    }

    public void onReset() {
    }

    /**
     * Opens registration on top of this screen, without finishing it.
     */
    public void goToRegister() {
        ActivityJumper.create()
                .from(this, RegisterActivity.class)
                .start();
    }

    //点击登录按钮
    public void login(String mobile, String password) {
        if (FormValidator.validateLogin(this, mobile, password)) {
            // Only the phone and the encrypted password are sent; the plain password stays out of
            // the request object.
            UserInfo info = new UserInfo();
            info.setPhone(mobile);
            info.setPassword(AesCipher.encrypt(password));
            UserApi.login(info, this);
        }
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        // The session is saved before the service starts, so the service can read the new login.
        UserSession.setLoginInfo(LoginActivity.this,
                userInfo);
        AppUtils.startUserInfoService(LoginActivity.this);

        showToast("登录成功");
        // Finishing returns to whichever screen opened the login.
        finish();
    }

    @Override
    public void onLoginFailed(String error) {
        showToast(error);
    }

}
