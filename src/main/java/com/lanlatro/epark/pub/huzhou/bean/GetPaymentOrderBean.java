/*
 * Extends ResBase typed with itself and adds only PayStatus, a String read from the PayStatus key.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

public class GetPaymentOrderBean extends ResBase<GetPaymentOrderBean> {
    @SerializedName("PayStatus")
    public String PayStatus;//支付结果(支付状态0.待支付,10.已支付,20.取消支付)
}
