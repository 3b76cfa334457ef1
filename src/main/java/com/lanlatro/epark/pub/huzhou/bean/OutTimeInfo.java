/*
 * Describes one arrears order together with its list of payments, bound by Gson from the annotated
 * keys. The payment list starts empty and the two boolean flags start false at construction.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OutTimeInfo implements Serializable {
    @SerializedName("ArrearsOrderCode")
    public String ArrearsOrderCode;
    @SerializedName("AreaName")
    public String AreaName;
    @SerializedName("SectionName")
    public String SectionName;
    @SerializedName("BerthCode")
    public String BerthCode;
    /**
     * Starts as an empty list, so code that iterates it after parsing input without a Paymentinfos
     * key gets zero entries rather than null.
     */
    @SerializedName("Paymentinfos")
    public List<PaymentInfo> paymentInfos = new ArrayList<PaymentInfo>();
    @SerializedName("StartParkingTime")
    public String StartParkingTime;//进场时间
    @SerializedName("EndParkingTime")
    public String EndParkingTime;//出场时间
    @SerializedName("ParkDuration")
    public int ParkDuration;//停车时长
    @SerializedName("PaiedPrice")
    public String PaiedPrice;
    @SerializedName("ArrearsPrice")
    public String ArrearsPrice;
    @SerializedName("IsPay")
    public int IsPay;
    @SerializedName("TotleDuration")
    public int TotleDuration;
    @SerializedName("FineStatus")
    public int FineStatus;

    @SerializedName("isShowdetail")
    public boolean isShowdetail = false;//是否显示缴费明细
    @SerializedName("isSelect")
    public boolean isSelect = false;//是否选中

    public OutTimeInfo() {
    }

}
