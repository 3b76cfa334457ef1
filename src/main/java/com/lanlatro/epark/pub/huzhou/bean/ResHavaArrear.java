/*
 * Binds a reply with string code, msg and status and a data object describing one arrears record.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

public class ResHavaArrear extends ResBase<ResHavaArrear> {
    @SerializedName("code")
    public String code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("status")
    public String status;

    @SerializedName("data")
    public data data;


    public class data {
        /**
         * The id and status are ints that read as 0 when absent, while the code, price and time
         * are strings that read as null.
         */
        @SerializedName("ArrearsOrderId")
        public int ArrearsOrderId;
        @SerializedName("BerthCode")
        public String BerthCode;
        @SerializedName("ArrearsStatus")
        public int ArrearsStatus;
        @SerializedName("ArrearsOrderCode")
        public String ArrearsOrderCode;
        @SerializedName("ArrearsPrice")
        public String ArrearsPrice;
        @SerializedName("ArrearsTime")
        public String ArrearsTime;
    }
}
