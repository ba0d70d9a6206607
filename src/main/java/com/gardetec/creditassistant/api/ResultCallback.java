package com.gardetec.creditassistant.api;

import a.a.b.b_2;
import a.a.g_2;

import com.gardetec.creditassistant.entity.InvokeResult;
import com.lormero.commonlibrary.base.BaseView;

import java.io.IOException;

// 统一处理api结果
abstract class ResultCallback<T> implements g_2<InvokeResult<T>> {

    private BaseView listener;

    ResultCallback(BaseView listener) {
        this.listener = listener;
    }

    @Override
    public void a(b_2 d) {

    }

    @Override
    public void b(InvokeResult<T> invokeResult) {
        handleResult(invokeResult);
    }

    public void handleResult(InvokeResult<T> invokeResult) {
        int code = invokeResult.getCode();
        if (code == 0) {
            onSuccess(invokeResult.getData());
        } else if (code == 401) {
            // token过期
            if (listener != null) {
                listener.onTokenExpired();
            }
        } else {
            // 业务失败
            onFailure(invokeResult.getMsg());
        }
    }

    @Override
    public void a(Throwable e) {
        com.b.a.e.a(e, "onError====");
        if (listener != null) {
            if (e instanceof IOException) {
                listener.onNetworkError((IOException) e);
            } else {
                listener.onRequestError();
            }
            listener.hideLoading();
        }
    }

    @Override
    public void a_() {
        if (listener != null) {
            listener.hideLoading();
        }
    }

    protected abstract void onSuccess(T data);

    protected abstract void onFailure(String errorMsg);
}
