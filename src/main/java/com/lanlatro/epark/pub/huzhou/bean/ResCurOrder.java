/*
 * Binds an order reply whose top level carries times, prices, berth and plate details as strings,
 * with a nested data object holding the numeric charges. Top-level money values such as
 * ApplyPrice, ArrearsPrice and RefundPrice are strings, while the nested charges are doubles, so
 * callers must parse the former before any arithmetic.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

public class ResCurOrder extends ResBase<ResCurOrder> {
    @SerializedName("OrderStatus")
    public String OrderStatus;
    @SerializedName("EndParkingTime")
    public String EndParkingTime;
    @SerializedName("StartParkingTime")
    public String StartParkingTime;
    @SerializedName("ApplyActualDuration")
    public String ApplyActualDuration;
    @SerializedName("ApplyPrice")
    public String ApplyPrice;
    @SerializedName("Parktime")
    public String Parktime;
    @SerializedName("AddTime")
    public String AddTime;
    @SerializedName("SectionName")
    public String SectionName;
    /**
     * RemainTime is the only int at the top level; a missing key leaves it 0, and a fractional
     * value such as 1.5 makes Gson fail the whole parse.
     */
    @SerializedName("RemainTime")
    public int RemainTime;
    @SerializedName("BargainOrderCode")
    public String BargainOrderCode;
    @SerializedName("BerthCode")
    public String BerthCode;
    @SerializedName("ArrearsPrice")
    public String ArrearsPrice;
    @SerializedName("BerthStartParkingTime")
    public String BerthStartParkingTime;
    @SerializedName("BerthEndParkingTime")
    public String BerthEndParkingTime;
    @SerializedName("RefundPrice")
    public String RefundPrice;

    @SerializedName("ApplyTime")
    public String ApplyTime;
    @SerializedName("PlateNo")
    public String PlateNo;
    @SerializedName("ParkUser")
    public String ParkUser;
    @SerializedName("MobileNo")
    public String MobileNo;

    @SerializedName("data")
    public data data;

    @SerializedName("ProposalForm")
    public String ProposalForm;


    /**
     * Holds the same thirteen keys with the same types as the top-level fields of ResOutOrder, so
     * a body shaped like that reply binds here when it is nested under data.
     */
    public class data {
        @SerializedName("EndTime")
        public String EndTime;
        /**
         * The four charge amounts are primitives, so an absent key reads as 0.0 and cannot be told
         * apart from a real zero.
         */
        @SerializedName("DiscountCharge")
        public double DiscountCharge;
        @SerializedName("OrderAmount")
        public double OrderAmount;
        @SerializedName("Charge")
        public double Charge;
        @SerializedName("CouponCount")
        public int CouponCount;
        @SerializedName("PaidCharge")
        public double PaidCharge;
        @SerializedName("ChargeType")
        public int ChargeType;
        @SerializedName("ParkOutTime")
        public int ParkOutTime;
        @SerializedName("ParkingTime")
        public int ParkingTime;
        @SerializedName("ParkOrderNo")
        public String ParkOrderNo;
        @SerializedName("StartTime")
        public String StartTime;
        @SerializedName("ParkInPhoto")
        public String ParkInPhoto;
        @SerializedName("ParkName")
        public String ParkName;
    }
}
