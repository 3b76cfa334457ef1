/*
 * Payment order response carrying the order id and amount, plus one field for each payment
 * channel's response. AliResponse, WxResponse and CcbResponse stay null when their keys are
 * absent.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

public class ResCharge extends ResBase<ResCharge> {
    @SerializedName("OrderId")
    public String OrderId;

    @SerializedName("OrderAmount")
    public String OrderAmount;

    @SerializedName("AliResponse")
    public Alipay AliResponse;

    @SerializedName("WxResponse")
    public Wxpay WxResponse;

    @SerializedName("CcbResponse")
    public Ccbpay CcbResponse;

    public class Alipay {
        @SerializedName("Content")
        public String Content;
    }

    public class Wxpay {

        @SerializedName("appid")
        public String appid;

        @SerializedName("partnerid")
        public String partnerid;

        @SerializedName("prepayid")
        public String prepayid;

        @SerializedName("noncestr")
        public String noncestr;

        @SerializedName("timestamp")
        public String timestamp;

        /**
         * package is a Java keyword, so the field is named Package and the annotation maps it back
         * to the package key.
         */
        @SerializedName("package")
        public String Package;

        @SerializedName("sign")
        public String sign;
    }

    public class Ccbpay {
        @SerializedName("params")
        public String params;
    }
}
