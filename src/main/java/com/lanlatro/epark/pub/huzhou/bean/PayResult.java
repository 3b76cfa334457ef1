/*
 * Copies the resultStatus, result and memo entries out of a raw result map. A null map, or a
 * missing key, leaves the matching field null.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import java.util.Map;

/**
 * 支付宝支付结果：resultStatus为9000成功，6001用户取消
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
            memo = rawResult.get("memo");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // The only way to read memo, since it has no getter. Null fields print as "null".
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
