/*
 * Binds a parking order reply with order number, park name, times, photo and plate as strings, an
 * int charge type and duration, and double amount and balance. Most keys match ResOutOrder, but
 * this adds CarNo and CardBalance and lacks the charge breakdown.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

public class ResParkOrder extends ResBase<ResParkOrder> {
    @SerializedName("ParkOrderNo")
    public String ParkOrderNo;
    @SerializedName("ParkName")
    public String ParkName;
    @SerializedName("StartTime")
    public String StartTime;
    @SerializedName("ParkInPhoto")
    public String ParkInPhoto;
    @SerializedName("ChargeType")
    public int ChargeType;
    @SerializedName("CarNo")
    public String CarNo;
    @SerializedName("ParkingTime")
    public int ParkingTime;
    @SerializedName("OrderAmount")
    public double OrderAmount;

    @SerializedName("EndTime")
    public String EndTime;
    @SerializedName("CardBalance")
    public double CardBalance;


}
