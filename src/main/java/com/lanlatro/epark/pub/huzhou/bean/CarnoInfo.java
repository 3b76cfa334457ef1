/*
 * Gson-mapped plate record: the CarNo string plus integer status codes for automatic payment,
 * binding, plate status, plate type and auto coupon.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

public class CarnoInfo {
    @SerializedName("CarNo")
    public String CarNo;

    @SerializedName("IsAutomatic")
    public int IsAutomatic;

    @SerializedName("Bind")
    public int Bind;

    @SerializedName("PlateStatus")
    public int PlateStatus;
    @SerializedName("PlateType")
    public int PlateType;
    @SerializedName("IsAutoCoupon")
    public int IsAutoCoupon;
}
