/*
 * Envelope for one parking order: plate, park, berth, start and end times, integer duration and
 * types, the actual amount as text, and the list of payments made against it.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import java.util.List;

public class GetParkingorderBean {


    public String Message;
    public int RetCode;
    public DataBean Data;


    public static class DataBean {

        public String OrderNo;
        public String PlateNumber;
        public int PlateType;
        public String ParkingName;
        public String BerthCode;
        public String StartParkingTime;
        public String EndParkingTime;
        public int ParingTime;
        public int ParkingType;
        public String ActualAmount;

        /**
         * PaymentOrderNo : 20201123103102字符串德玛
         * PaymentType : 支付宝
         * PaymentAmount : 200.00
         * PaymentTime : 2019/10/10 18:18:18
         * DiscountAmount : 200.00
         * RefundAmount : 0.00
         */

        public List<PaymentOrdersBean> PaymentOrders;

        /**
         * Every payment field is text, amounts included, so totals across PaymentOrders need
         * parsing first.
         */
        public static class PaymentOrdersBean {
            public String PaymentOrderNo;
            public String PaymentType;
            public String PaymentAmount;
            public String PaymentTime;
            public String DiscountAmount;
            public String RefundAmount;
        }
    }
}
