/*
 * Base observer for API calls. It unwraps an InvokeResult and sends code 0 to onSuccess, 401 to
 * the view's expired-login hook, and any other code to onFailure with the server message. It
 * dismisses the loading indicator when the stream completes or fails.
 */
package com.gardetec.creditassistant.api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.gardetec.creditassistant.entity.InvokeResult;
import com.lormero.commonlibrary.base.BaseView;
import com.orhanobut.logger.Logger;

import java.io.IOException;

// 统一处理api结果
abstract class ResultCallback<T> implements Observer<InvokeResult<T>> {

    /**
     * May be null. In that case the expiry, error and loading hooks are skipped, but onSuccess and
     * onFailure still run.
     */
    private BaseView listener;

    ResultCallback(BaseView listener) {
        this.listener = listener;
    }

    /**
     * The Disposable is not kept, so a request started through this observer cannot be cancelled
     * from here.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(InvokeResult<T> invokeResult) {
        handleResult(invokeResult);
    }

    public void handleResult(InvokeResult<T> invokeResult) {
        int code = invokeResult.getCode();
        if (code == 0) {
            onSuccess(invokeResult.getData());
        } else if (code == 401) {
            // token过期
            if (listener != null) {
                listener.onLoginExpired();
            }
        } else {
            // 业务失败
            onFailure(invokeResult.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.e(e, "onError====");
        if (listener != null) {
            // IOException covers transport failures such as timeouts. Other throwables, such as a
            // JSON parse error, go to onNetworkError.
            if (e instanceof IOException) {
                listener.onRequestFailed((IOException) e);
            } else {
                listener.onNetworkError();
            }
            listener.dismissLoading();
        }
    }

    @Override
    public void onComplete() {
        if (listener != null) {
            listener.dismissLoading();
        }
    }

    protected abstract void onSuccess(T data);

    protected abstract void onFailure(String errorMsg);
}
