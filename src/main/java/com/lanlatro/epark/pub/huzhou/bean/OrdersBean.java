/*
 * Pairs a bill code with its pay price, both kept as strings exactly as passed to the constructor
 * and written out under the annotated keys.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrdersBean implements Serializable {

    @SerializedName("BillCode")
    public String BillCode;

    @SerializedName("PayPrice")
    public String PayPrice;

    public OrdersBean(String BillCode, String PayPrice) {
        this.BillCode = BillCode;
        this.PayPrice = PayPrice;
    }
}
