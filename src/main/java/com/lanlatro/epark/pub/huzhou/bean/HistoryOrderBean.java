/*
 * Gson-mapped unpaid parking record: park and bill codes, plate number and colour, berth, fee and
 * arrears in whole units, and arrears time as a long. It is Serializable, so it can travel in
 * Intent extras.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HistoryOrderBean implements Serializable {

    @SerializedName("parkCode")
    public String parkCode;
    @SerializedName("billCode")
    public String billCode;
    /**
     * 出入口标识代码
     */
    @SerializedName("inUnid")
    public String inUnid;
    /**
     * 费用，单位为分
     */
    @SerializedName("totalFee")
    public int totalFee;
    @SerializedName("plateNo")
    public String plateNo;
    @SerializedName("berthCode")
    public String berthCode;
    @SerializedName("arrearsFee")
    public int arrearsFee;
    @SerializedName("arrearsTime")
    public long arrearsTime;
    /**
     * 车牌颜色
     */
    @SerializedName("plateColor")
    public String plateColor;
    /**
     * Unlike the other isSelect flags, this one is annotated, so it is read from and written to
     * JSON.
     */
    @SerializedName("isSelect")
    public boolean isSelect=false;
}
