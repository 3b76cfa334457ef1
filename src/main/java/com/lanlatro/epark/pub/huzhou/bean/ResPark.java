/*
 * Binds code, msg and status strings plus a data object with end time, price and payid strings.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResPark extends ResBase<ResPark> implements Serializable {
    @SerializedName("code")
    public String code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("status")
    public String status;

    @SerializedName("data")
    public data data;


    /**
     * Must be Serializable too, since Java serialization of a ResPark writes this object through
     * the data field and would throw NotSerializableException otherwise.
     */
    public class data implements Serializable {
        @SerializedName("EndParkTime")
        public String EndParkTime;
        @SerializedName("price")
        public String price;

        @SerializedName("payid")
        public String payid;

    }
}
