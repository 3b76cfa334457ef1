/*
 * Models a response envelope whose Data holds one parking session's charges. The fields have no
 * annotations, so binding uses their names as keys.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import java.util.List;

/**
 * 实体类
 */
public class ParkInfoBean {

    public String Message;
    public int RetCode;
    public DataBean Data;

    public static class DataBean {

        public String ParkOrderNo;
        public String CarNo;
        public int PlateType;
        public String ParkName;
        public int ParkingTime;
        public double Charge;
        public double DiscountCharge;
        public double PaidCharge;
        public int ChargeType;
        public String StartTime;
        /**
         * These three fields are typed Object, so Gson keeps whatever JSON shape arrives (string,
         * number, map, list or null), and readers must check the type before use.
         */
        public Object ParkInPhoto;
        public Object EndTime;
        public Object ParkOutTime;
        public int CouponCount;
        public double OrderAmount;
        public List<String> PaymentTypes;
        public double CardBalance;
    }
}
