/*
 * Gson-mapped bill detail entry: integer id and type codes, a recharge price kept as text, and the
 * add time as a string.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

public class BagDetailInfo {

    @SerializedName("Meb_BillDetailsID")
    public int Meb_BillDetailsID;

    @SerializedName("BillDetailsType")
    public int BillDetailsType;

    @SerializedName("RechargePrice")
    public String RechargePrice;

    @SerializedName("RechargeType")
    public int RechargeType;

    @SerializedName("AddTime")
    public String AddTime;


}
