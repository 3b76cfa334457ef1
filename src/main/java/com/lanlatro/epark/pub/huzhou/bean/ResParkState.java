/*
 * Binds a parking state reply: code, msg and status strings, a data object with arrears flag,
 * order code, berth, remaining time and end time, and a minUnit integer read from the top level,
 * outside data.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResParkState extends ResBase<ResParkState> implements Serializable {
    @SerializedName("code")
    public String code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("status")
    public String status;

    @SerializedName("data")
    public data data;


    /**
     * Serializable for the same reason as in ResPark: the enclosing object writes it through the
     * data field.
     */
    public class data implements Serializable {
        @SerializedName("IsArrears")
        public int IsArrears;
        @SerializedName("OrderCode")
        public String OrderCode;
        @SerializedName("OveragePrice")
        public double OveragePrice;
        @SerializedName("BerthCode")
        public String BerthCode;
        @SerializedName("RemainTime")
        public int RemainTime;

        @SerializedName("EndParkTime")
        public String EndParkTime;


        @SerializedName("IsBespeak")
        public String IsBespeak;
    }


    @SerializedName("minUnit")
    public int MinUnit;
}
