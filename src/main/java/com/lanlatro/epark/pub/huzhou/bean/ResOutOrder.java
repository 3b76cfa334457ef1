/*
 * Binds an order reply with identifiers, photo and times as strings, counts, type and durations as
 * ints, and the charge amounts as doubles. The same thirteen keys appear nested under data in
 * ResCurOrder.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

public class ResOutOrder extends ResBase<ResOutOrder> {
    @SerializedName("ParkOrderNo")
    public String ParkOrderNo;
    @SerializedName("ParkName")
    public String ParkName;
    @SerializedName("StartTime")
    public String StartTime;
    @SerializedName("EndTime")
    public String EndTime;
    @SerializedName("CouponCount")
    public int CouponCount;
    @SerializedName("ParkInPhoto")
    public String ParkInPhoto;
    @SerializedName("ChargeType")
    public int ChargeType;
    /**
     * Charge, PaidCharge, DiscountCharge and OrderAmount are primitives, so a missing key reads as
     * 0.0.
     */
    @SerializedName("Charge")
    public double Charge;
    @SerializedName("PaidCharge")
    public double PaidCharge;
    @SerializedName("ParkOutTime")
    public int ParkOutTime;
    @SerializedName("ParkingTime")
    public int ParkingTime;
    @SerializedName("DiscountCharge")
    public double DiscountCharge;
    @SerializedName("OrderAmount")
    public double OrderAmount;

}
