/*
 * Receives a credit query result, or the server message when the query returns a failure code.
 */
package com.gardetec.creditassistant.callback;

import com.gardetec.creditassistant.entity.Credit;
import com.lormero.commonlibrary.base.BaseView;

public interface CreditCallback extends BaseView {
    void onCredit(Credit credit);

    void onCreditFailed(String error);
}
