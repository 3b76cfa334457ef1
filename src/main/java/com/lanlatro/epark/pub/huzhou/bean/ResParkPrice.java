/*
 * Binds code, msg and status strings plus a data object with an int isfree flag and a double
 * price.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

public class ResParkPrice extends ResBase<ResParkPrice> {

    @SerializedName("code")
    public String code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("status")
    public String status;

    @SerializedName("data")
    public data data;


    public class data {
        @SerializedName("isfree")
        public int isfree;
        /**
         * Absent keys leave isfree at 0 and price at 0.0.
         */
        @SerializedName("price")
        public double price;


    }


}
