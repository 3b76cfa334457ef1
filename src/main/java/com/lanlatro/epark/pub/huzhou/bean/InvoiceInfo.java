/*
 * Gson-mapped invoice order record with getter/setter pairs over public fields, so code may use
 * either path and both touch the same value. It is Serializable, so a whole record can travel in
 * an Intent or Bundle extra. Several annotation keys differ from the field names, so match any
 * change to the JSON keys, not to the Java names.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InvoiceInfo implements Serializable {

    /**
     * Read from the BargainOrderCode key, while InvoiceInfoER fills a field of the same name from
     * OrderCode.
     */
    @SerializedName("BargainOrderCode")
    public String bargainordercode;
    @SerializedName("ParkingName")
    public String parkingname;
    @SerializedName("BerthCode")
    public String berthcode;
    @SerializedName("StartParkingTime")
    public String startparkingtime;
    @SerializedName("EndParkingTime")
    public String endparkingtime;

    /**
     * Filled from the KKPJE key, the invoicing amount, not from an ActualPrice key, so
     * getActualPrice returns that amount.
     */
    @SerializedName("KKPJE")  //开票金额
    public double ActualPrice;

    public String getBargainordercode() {
        return bargainordercode;
    }

    public void setBargainordercode(String bargainordercode) {
        this.bargainordercode = bargainordercode;
    }

    public String getParkingname() {
        return parkingname;
    }

    public void setParkingname(String parkingname) {
        this.parkingname = parkingname;
    }

    public String getBerthcode() {
        return berthcode;
    }

    public void setBerthcode(String berthcode) {
        this.berthcode = berthcode;
    }

    public String getStartparkingtime() {
        return startparkingtime;
    }

    public void setStartparkingtime(String startparkingtime) {
        this.startparkingtime = startparkingtime;
    }

    public String getEndparkingtime() {
        return endparkingtime;
    }

    public void setEndparkingtime(String endparkingtime) {
        this.endparkingtime = endparkingtime;
    }

    public double getActualPrice() {
        return ActualPrice;
    }

    public void setActualPrice(double actualPrice) {
        ActualPrice = actualPrice;
    }

    @SerializedName("DiscountCharge")//优惠金额
    public double DiscountCharge;

    public double getDiscountCharge() {
        return DiscountCharge;
    }

    public void setDiscountCharge(double discountCharge) {
        DiscountCharge = discountCharge;
    }


    @SerializedName("OrderStatus")
    public int orderstatus;//已出场、未出场

    public int getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(int orderstatus) {
        this.orderstatus = orderstatus;
    }

    /**
     * The key ends in a space, so Gson fills this field only when the JSON key is exactly
     * "ActualDuration " with that space; otherwise it stays 0.
     */
    @SerializedName("ActualDuration ")
    public int ActualDuration;

    public int getActualDuration() {
        return ActualDuration;
    }

    public void setActualDuration(int actualDuration) {
        ActualDuration = actualDuration;
    }

    @SerializedName("BargainOrderType")
    public int BargainOrderType;

    public int getBargainOrderType() {
        return BargainOrderType;
    }

    public void setBargainOrderType(int bargainOrderType) {
        BargainOrderType = bargainOrderType;
    }

    /**
     * Has no annotation, so Gson still maps it under the key isSelect; a record stays unselected
     * unless the JSON or setSelect changes it.
     */
    public boolean isSelect = false;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Parsed as an int here, while InvoiceInfoER maps the same OrderCode key to a String field.
     */
    @SerializedName("OrderCode")
    public int OrderCode;

    public int getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(int orderCode) {
        OrderCode = orderCode;
    }

    @SerializedName("PlateNumber") //车牌号
    public String platenumber;

    public String getPlatenumber() {
        return platenumber;
    }

    public void setPlatenumber(String platenumber) {
        this.platenumber = platenumber;
    }

    @SerializedName("PlateType")  //车牌类型
    public int PlateType;

    public int getPlateType() {
        return PlateType;
    }

    public void setPlateType(int plateType) {
        PlateType = plateType;
    }

    /**
     * PayPrice stays text, unlike the double amounts above, so callers must parse it before doing
     * arithmetic.
     */
    @SerializedName("PayPrice")  //实际支付金额
    public String PayPrice;

    public String getPayPrice() {
        return PayPrice;
    }

    public void setPayPrice(String payPrice) {
        PayPrice = payPrice;
    }


    /**
     * BuyMonth is text; nothing here checks or parses its format.
     */
    @SerializedName("BuyMonth")
    public String BuyMonth;

    public String getBuyMonth() {
        return BuyMonth;
    }

    public void setBuyMonth(String buyMonth) {
        BuyMonth = buyMonth;
    }

    @SerializedName("AddTime")  //开票日期
    public String AddTime;

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

}
