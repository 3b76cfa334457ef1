package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Flat Gson-mapped invoice order record without accessors, so callers use the public fields
 * directly. It keeps the actual price and the invoicing amount in separate doubles, where
 * InvoiceInfo loads only the invoicing amount into ActualPrice.
 */
public class InvoiceInfoER implements Serializable {

    /**
     * The field named bargainordercode is filled from the OrderCode key as a String.
     */
    @SerializedName("OrderCode")
    public String bargainordercode;
    @SerializedName("ParkingName")
    public String parkingname;
    @SerializedName("BerthCode")
    public String berthcode;
    @SerializedName("StartParkingTime")
    public String startparkingtime;
    @SerializedName("EndParkingTime")
    public String endparkingtime;

    @SerializedName("ActualPrice")  //实际支付金额
    public double ActualPrice;

    @SerializedName("KKPJE")  //开票金额
    public double KKPJE;

    @SerializedName("DiscountCharge")
    public double DiscountCharge; //优惠金额

    @SerializedName("OrderStatus")
    public int orderstatus;//已出场、未出场

    @SerializedName("ActualDuration ")
    public int ActualDuration;// 实际时长（注意这有个空格）

    @SerializedName("BargainOrderType")
    public int BargainOrderType;  //是否可开发票， 1为不可开票，2为可开票

    @SerializedName("AddTime")  //开票日期
    public String AddTime;

    @SerializedName("PlateNumber") //车牌号
    public String platenumber;

    public boolean isSelect = false;
}
