/*
 * Binds a reply with an ApplyMenth integer and a result object holding the order id, the amount
 * and one nested object per channel: Alipay, Ccbpay and Wxpay. Channel objects missing from the
 * reply stay null.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

public class ResRecharge extends ResBase<ResRecharge> {


    @SerializedName("ApplyMenth")
    public int ApplyMenth;
    @SerializedName("result")
    public Result result;


    public class Result {
        @SerializedName("AliResponse")
        public Alipay AliResponse;
        @SerializedName("CcbResponse")
        public Ccbpay CcbResponse;
        @SerializedName("OrderId")
        public String OrderId;
        /**
         * A boxed Double stays null when the key is missing, so an absent amount differs from 0.0.
         */
        @SerializedName("OrderAmount")
        public Double OrderAmount;

        @SerializedName("WxResponse")
        public Wxpay WxResponse;


        public class Wxpay {
            @SerializedName("appid")
            public String appid;
            @SerializedName("prepayid")
            public String prepayid;
            @SerializedName("partnerid")
            public String partnerid;
            /**
             * package is a Java keyword, so the field is named Package and the annotation maps it
             * back to the lowercase key.
             */
            @SerializedName("package")
            public String Package;
            @SerializedName("noncestr")
            public String noncestr;
            @SerializedName("timestamp")
            public String timestamp;
            @SerializedName("sign")
            public String sign;

        }


        public class Alipay {
            @SerializedName("Content")
            public String Content;
        }


        public class Ccbpay {
            @SerializedName("params")
            public String params;
        }

    }


}
