// Replacement for the CCB pay SDK, which no registry serves: the payment's answer.
package com.ccb.ccbnetpay.message;

import java.util.Map;

public interface CcbPayResultListener {

    void onSuccess(Map<String, String> result);

    void onFailed(String msg);
}
