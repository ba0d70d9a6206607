package com.gardetec.creditassistant.callback;

import com.gardetec.creditassistant.entity.AppVersion;
import com.lormero.commonlibrary.base.BaseView;

/**
 * Receives the app-version check result, or the server message when the returned code is non-zero.
 */
public interface AppVersionCallback extends BaseView {

    void onAppVersion(AppVersion result);

    void onFailure(String error);
}
