/*
 * Receives the SMS code response, or the server message when sending the code fails.
 */
package com.gardetec.creditassistant.callback;

import com.gardetec.creditassistant.entity.SmsCode;
import com.lormero.commonlibrary.base.BaseView;

public interface SmsCodeCallback extends BaseView {

    void onSmsCode(SmsCode smsCode);

    void onSmsFailed(String error);
}
