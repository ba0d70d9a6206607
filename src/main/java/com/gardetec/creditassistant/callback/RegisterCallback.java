/*
 * Receives the registered user with its server-issued token and userId, or the failure message.
 */
package com.gardetec.creditassistant.callback;

import com.gardetec.creditassistant.entity.UserInfo;
import com.lormero.commonlibrary.base.BaseView;

public interface RegisterCallback extends BaseView {

    void onRegisterSuccess(UserInfo result);

    void onRegisterFailed(String error);
}
