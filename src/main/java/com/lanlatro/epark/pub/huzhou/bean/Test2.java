/*
 * Holds a response made of a return code, a message and a data block. The data block carries a
 * count, a last id and a list of order items. Each item has price, refund and discount amounts,
 * status and type codes, parking and application times, berth and plate codes and a mobile number.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import java.util.List;

public class Test2 {

    public DataBean Data;
    public String Message;
    public int RetCode;

    public static class DataBean {
        public int Count;
        public int LastId;
        public List<ItemsBean> Items;

        public static class ItemsBean {

            public String BargainOrderCode;
            public double ActualPrice;
            public double RefundPrice;
            public int PayStatus;
            public int OrderType;
            public String AddTime;
            public int BargainOrderType;
            public double ApplyPrice;
            public int ApplyDuration;
            public String ApplyInTime;
            public String BerthCode;
            public String PlateNumber;
            public int PayPrice;
            public String BerthStartParkingTime;
            public String BerthEndParkingTime;
            public String MobileNumber;
            public int DiscountTime;
            public double DiscountCharge;
            public String Parktime;
            public int ProposalForm;
            public int TRA_BargainOrderID;
        }
    }
}
