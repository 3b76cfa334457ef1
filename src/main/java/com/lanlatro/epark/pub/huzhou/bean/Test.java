/*
 * Binds an envelope of RetCode, Message and Data, where Data holds Count, LastId and a list of
 * order records. Each record carries ids, plate, times, berth and money fields.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import java.util.List;

public class Test {

    public DataBean Data;
    public String Message;
    public int RetCode;

    public static class DataBean {

        public int Count;
        public int LastId;
        public List<ItemsBean> Items;

        public static class ItemsBean {

            public int TRA_BargainOrderID;
            public String BargainOrderCode;
            public int OrderType;
            public String PlateNumber;
            public String ApplyInTime;
            public int ApplyDuration;
            /**
             * ApplyPrice, ActualPrice, RefundPrice, PayPrice and DiscountCharge are doubles here,
             * while ResCurOrder keeps ApplyPrice and RefundPrice as strings.
             */
            public double ApplyPrice;
            public double ActualPrice;
            public double RefundPrice;
            public String BerthCode;
            public String BerthStartParkingTime;
            public String BerthEndParkingTime;
            public double PayPrice;
            public int BargainOrderType;
            public int PayStatus;
            public String AddTime;
            public String Parktime;
            /**
             * ProposalForm is an int here but a string in ResCurOrder.
             */
            public int ProposalForm;
            public String MobileNumber;
            public int DiscountTime;
            public double DiscountCharge;
        }
    }
}
