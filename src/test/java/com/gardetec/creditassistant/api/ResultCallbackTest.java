/*
 * Checks ResultCallback's error path for an exception that is not an IOException. It uses a
 * dynamic-proxy BaseView that records the name of each method called on it, and an anonymous
 * subclass that records onSuccess and onFailure with prefixes. The expected list proves that the
 * screen hears of a network error and then of the end of loading, in that order, and that neither
 * outcome method ran.
 */
package com.gardetec.creditassistant.api;

import static org.junit.Assert.assertEquals;

import com.lormero.commonlibrary.base.BaseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResultCallbackTest {

    /** An error that is no IOException tells the screen of a network error, then ends the loading. */
    @Test
    public void otherErrorIsANetworkError() {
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
        callback.onError(new IllegalStateException());
        // Order matters: the network-error call must come before dismissLoading.
        assertEquals(Arrays.asList("onNetworkError", "dismissLoading"), calls);
    }
}
