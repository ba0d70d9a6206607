/*
 * Fallback handler that ignores its input and answers any non-null callback with a fixed reply
 * string.
 */
package com.gardetec.creditassistant.jsbridge;

public class DefaultBridgeHandler implements BridgeHandler {

    String TAG = "DefaultHandler";

    @Override
    public void handle(String data, CallbackFunction function) {
        if (function != null) {
            function.complete("DefaultHandler response data");
        }
    }

}
