/*
 * Binds a reply with string code, msg and status and a data object describing one order.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

public class ResOrderInfo extends ResBase<ResOrderInfo> {

    @SerializedName("code")
    public String code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("status")
    public String status;

    @SerializedName("data")
    public data data;


    /**
     * Every field here, including ApplyDuration and PayPrice, is a string, so callers must parse
     * them before any arithmetic.
     */
    public class data {
        @SerializedName("ApplyTime")
        public String ApplyTime;
        @SerializedName("BerthCode")
        public String BerthCode;
        @SerializedName("ApplyDuration")
        public String ApplyDuration;
        @SerializedName("SectionName")
        public String SectionName;
        @SerializedName("AreaName")
        public String AreaName;
        @SerializedName("PayPrice")
        public String PayPrice;
    }
}
