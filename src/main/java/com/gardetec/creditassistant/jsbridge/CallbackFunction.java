/*
 * Receives a handler's reply as one string when handling completes.
 */
package com.gardetec.creditassistant.jsbridge;

public interface CallbackFunction {

    void complete(String retValue);

}
