package com.gardetec.creditassistant.api;

import static org.junit.Assert.assertEquals;

import com.gardetec.creditassistant.entity.InvokeResult;
import com.google.gson.Gson;
import com.lormero.commonlibrary.base.BaseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResultCallbackTest {

    /** Code 0 → success, 401 → login expired, other → the server's message; errors and completion end the loading. */
    @Test
    @SuppressWarnings("unchecked")
    public void codesAndErrorsReachTheScreen() {
        List<String> calls = new ArrayList<>();
        BaseView screen = (BaseView) Proxy.newProxyInstance(BaseView.class.getClassLoader(),
                new Class<?>[]{BaseView.class}, (p, m, args) -> calls.add(m.getName()) ? null : null);
        ResultCallback<String> callback = new ResultCallback<String>(screen) {
            @Override
            protected void onSuccess(String data) {
                calls.add("success " + data);
            }

            @Override
            protected void onFailure(String msg) {
                calls.add("failure " + msg);
            }
        };
        Gson gson = new Gson();
        for (String json : new String[]{"{code:0,data:'d'}", "{code:401,msg:'expired'}", "{code:1005,msg:'wrong'}"}) {
            callback.onNext(gson.fromJson(json, InvokeResult.class));
        }
        callback.onError(new IOException());
        callback.onError(new IllegalStateException());
        callback.onComplete();
        assertEquals(Arrays.asList("success d", "onLoginExpired", "failure wrong", "onRequestFailed",
                "dismissLoading", "onNetworkError", "dismissLoading", "dismissLoading"), calls);
    }
}
