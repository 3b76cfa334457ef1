/*
 * One payment entry inside OutTimeInfo.paymentInfos; Gson maps PaymentTime and PayPrice onto the
 * lower-case field names.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentInfo implements Serializable {
    @SerializedName("OrderType")
    public int OrderType;
    @SerializedName("PaymentTime")
    public String paymenttime;
    @SerializedName("PayPrice")
    public double payprice;

    public PaymentInfo() {
    }
}
