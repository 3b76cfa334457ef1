/*
 * Holds one order record as Gson binds it from a JSON response, covering parking, payment and
 * refund details in one flat object. Several keys shared with OrderRecordinfo have different types
 * here: Parktime is an int rather than a String, and PayPrice is a String rather than a double.
 * Values copied between the two classes therefore need conversion.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderRecordinfoBack implements Serializable {
    @SerializedName("SectionName")
    public String SectionName;
    @SerializedName("ParkingName")
    public String ParkingName;
    @SerializedName("BargainOrderCode")
    public String BargainOrderCode;
    @SerializedName("StartParkingTime")
    public String StartParkingTime;
    @SerializedName("EndParkingTime")
    public String EndParkingTime;
    @SerializedName("BerthCode")
    public String BerthCode;
    @SerializedName("PlateNumber")
    public String PlateNumber;
    @SerializedName("Parktime")
    public int Parktime;
    @SerializedName("ActualDuration")
    public int ActualDuration;
    @SerializedName("ActualPrice")
    public double ActualPrice;
    /**
     * ArrearsPrice, OrderStatus, PayPrice and ApplyActualDuration are bound as Strings, so callers
     * must parse them before doing arithmetic or comparing them as numbers.
     */
    @SerializedName("ArrearsPrice")
    public String ArrearsPrice;
    @SerializedName("ApplyDuration")
    public int ApplyDuration;
    @SerializedName("ApplyPrice")
    public double ApplyPrice;
    @SerializedName("OrderStatus")
    public String OrderStatus;
    @SerializedName("AddTime")
    public String AddTime;
    @SerializedName("PayPrice")
    public String PayPrice;
    @SerializedName("PayStatus")
    public int PayStatus;
    @SerializedName("DiscountCharge")
    public double DiscountCharge;
    @SerializedName("BerthStartParkingTime")
    public String BerthStartParkingTime;
    @SerializedName("BerthEndParkingTime")
    public String BerthEndParkingTime;
    @SerializedName("ApplyInTime")
    public String ApplyInTime;
    @SerializedName("OrderType")
    public int OrderType;
    @SerializedName("RefundOrderCode")
    public String RefundOrderCode;
    @SerializedName("ApplyTime")
    public String ApplyTime;
    @SerializedName("RefundPrice")
    public double RefundPrice;
    @SerializedName("RefundTime")
    public String RefundTime;
    @SerializedName("ParkOrderNo")
    public String ParkOrderNo;
    /**
     * ApplyActualDuration is a String here but an int in OrderInfo, which reads the same key.
     */
    @SerializedName("ApplyActualDuration")
    public String ApplyActualDuration;
    @SerializedName("ProposalForm")
    public int ProposalForm;
    @SerializedName("BargainOrderType")
    public int BargainOrderType;
    @SerializedName("ParkCode")
    public String ParkCode;

}
