/*
 * Binds an order reply where the status is an int and both prices are doubles, unlike the string
 * forms of the same keys in ResCurOrder and ResLoadOrderNew.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

public class ResLoadOrder extends ResBase<ResLoadOrder> {

    @SerializedName("OrderStatus")
    public int orderstatus;

    @SerializedName("ApplyPrice")
    public double ApplyPrice;
    @SerializedName("BargainOrderCode")
    public String BargainOrderCode;
    @SerializedName("BerthCode")
    public String BerthCode;
    @SerializedName("BerthStartParkingTime")
    public String BerthStartParkingTime;
    @SerializedName("ApplyActualDuration")
    public String ApplyActualDuration;
    @SerializedName("SectionName")
    public String SectionName;
    @SerializedName("ActualPrice")
    public double ActualPrice;
    @SerializedName("RemainTime")
    public int RemainTime;
    /**
     * Bound from the key OrderType despite the Java name; without the annotation Gson would look
     * for BargainOrderType instead.
     */
    @SerializedName("OrderType")
    public int BargainOrderType;
}
