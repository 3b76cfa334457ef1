/*
 * Carries one parking order as returned in JSON, with Gson filling each field from its annotated
 * key. Prices are doubles and durations are ints, and any key absent from the input leaves its
 * field at 0 or null.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderInfo implements Serializable {
    @SerializedName("BargainOrderCode")
    public String BargainOrderCode;
    @SerializedName("TRA_BargainOrderID")
    public int TRA_BargainOrderID;
    @SerializedName("StartParkingTime")
    public String StartParkingTime;
    @SerializedName("EndParkingTime")
    public String EndParkingTime;
    @SerializedName("BerthCode")
    public String BerthCode;
    @SerializedName("PlateNumber")
    public String PlateNumber;
    @SerializedName("OrderStatus")
    public int OrderStatus;
    @SerializedName("ApplyPrice")
    public double ApplyPrice;
    @SerializedName("RefundPrice")
    public double RefundPrice;
    @SerializedName("ActualPrice")
    public double ActualPrice;
    /**
     * ArrearsPrice is a double here, while OrderRecordinfoBack and PayBackInfo bind the same key
     * into a String.
     */
    @SerializedName("ArrearsPrice")
    public double ArrearsPrice;
    @SerializedName("ApplyActualDuration")
    public int ApplyActualDuration;
    @SerializedName("ActualDuration")
    public int ActualDuration;
    @SerializedName("ParkUserId")
    public String ParkUserId;

    public OrderInfo() {

    }
}
