/*
 * Holds the reply to a month-card purchase: a return code, a message, and data with the order id,
 * the amount as text, and three payment blocks named CcbResponse, WxResponse and AliResponse, each
 * carrying its channel's parameters.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

public class UserBuyMonthCardBean {

    public int RetCode;
    public String Message;
    public DataBean Data;

    public static class DataBean {

        public String OrderId;
        public String OrderAmount;
        @SerializedName("CcbResponse")
        public Ccbpay CcbResponse;
        public class Ccbpay{
            @SerializedName("params")
            public String params;
        }
        public WxResponseBean WxResponse;
        @SerializedName("AliResponse")
        public Alipay AliResponse;

        public static class WxResponseBean {

            public String prepayid;
            public String partnerid;
            public String appid;
            public String sign;
            public String noncestr;
            @SerializedName("package")
            public String packageX;
            public String timestamp;
        }

        public static class Alipay {
            @SerializedName("Content")
            public String Content;
        }
    }
}
