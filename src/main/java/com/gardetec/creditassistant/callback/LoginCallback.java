/*
 * Receives the logged-in user with the server-issued userId and token, or the login failure
 * message.
 */
package com.gardetec.creditassistant.callback;

import com.gardetec.creditassistant.entity.UserInfo;
import com.lormero.commonlibrary.base.BaseView;

public interface LoginCallback extends BaseView {

    void onLoginSuccess(UserInfo userInfo);

    void onLoginFailed(String error);
}
