/*
 * Binds a reply with string code, msg and status plus a data object giving an end time, an order
 * code and a price, all as strings.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

public class ResFinishOrder extends ResBase<ResFinishOrder> {

    @SerializedName("code")
    public String code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("status")
    public String status;

    @SerializedName("data")
    public data data;


    public class data {
        @SerializedName("EndParkTime")
        public String EndParkTime;
        @SerializedName("ordercode")
        public String ordercode;
        @SerializedName("price")
        public String price;
    }
}
