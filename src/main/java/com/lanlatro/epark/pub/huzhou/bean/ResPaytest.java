/*
 * Binds an order id and amount, both strings, plus a WFTResponse object whose only field is a
 * Content string.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

public class ResPaytest extends ResBase<ResPaytest> {
    @SerializedName("OrderId")
    public String OrderId;

    @SerializedName("WFTResponse")
    public WFTResponse WFTResponse;


    @SerializedName("OrderAmount")
    public String OrderAmount;

    public class WFTResponse {
        @SerializedName("Content")
        public String Content;


    }
}
