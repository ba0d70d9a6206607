/*
 * Handlers receive a data string and reply through the supplied callback.
 */
package com.gardetec.creditassistant.jsbridge;

public interface BridgeHandler {

    void handle(String data, CallbackFunction function);

}
