/*
 * Callbacks through which a request reports to its screen: loading start and end, network and I/O
 * failures, and an expired login.
 */
package com.lormero.commonlibrary.base;

import java.io.IOException;

/**
 * 请求结果回调到界面的基础接口
 */
public interface BaseView {

    void showLoading();

    void dismissLoading();

    void onNetworkError();

    void onRequestFailed(IOException e);

    void onLoginExpired();
}
