/*
 * Binds the same ApplyMenth and result shape as ResRecharge, without extending ResBase and without
 * the Ccbpay object.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

public class ResRechargeTest {

    @SerializedName("ApplyMenth")
    public int ApplyMenth;
    @SerializedName("result")
    public Result result;


    public class Result {
        @SerializedName("AliResponse")
        public Alipay AliResponse;
        /**
         * Has no annotation, but Gson's default naming uses the field name, so the key is still
         * OrderId.
         */
        public String OrderId;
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
             * package is a Java keyword, so the field is named Package and mapped to the lowercase
             * key.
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


    }


}
