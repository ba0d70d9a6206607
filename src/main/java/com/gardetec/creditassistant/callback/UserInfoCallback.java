/*
 * Receives the user profile fetched by userId, or the server message when the lookup fails.
 */
package com.gardetec.creditassistant.callback;

import com.gardetec.creditassistant.entity.UserInfo;
import com.lormero.commonlibrary.base.BaseView;

public interface UserInfoCallback extends BaseView {

    void onUserInfo(UserInfo userInfo);

    void onUserInfoFailed(String error);
}
