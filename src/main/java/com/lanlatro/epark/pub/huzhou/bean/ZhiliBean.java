/*
 * Holds a reply with a return code, a message and a data block that pairs one current order with a
 * list of history orders. The current order carries park and berth codes, plate number and colour,
 * entry and cost times as longs, and fee, deduction and payment amounts as ints.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ZhiliBean {

    public int RetCode;
    public String Message;
    public DataBeanX Data;

    public static class DataBeanX {
        public CurrentOrde currentOrder;
        public List<HistoryOrderBean> historyOrders;

        public static class CurrentOrde implements Serializable {

            @SerializedName("arrearsFee")
            public int arrearsFee;
            @SerializedName("berthCode")
            public String berthCode;
            @SerializedName("arrearsTime")
            public long arrearsTime;
            @SerializedName("totalFee")
            public int totalFee;
            @SerializedName("parkName")
            public String parkName;
            @SerializedName("parkCode")
            public String parkCode;
            @SerializedName("deductMoney")
            public int deductMoney;
            @SerializedName("totalCost")
            public int totalCost;
            @SerializedName("parkPeriodTime")
            public int parkPeriodTime;
            @SerializedName("costTime")
            public long costTime;
            @SerializedName("inUnid")
            public String inUnid;
            @SerializedName("enterTime")
            public long enterTime;
            @SerializedName("billCode")
            public String billCode;
            @SerializedName("plateNo")
            public String plateNo;
            @SerializedName("plateColor")
            public String plateColor;
            @SerializedName("payMoney")
            public int payMoney;
        }
    }
}
