/*
 * Gson-mapped coupon with ids, name, money amounts kept as text, validity times, integer type and
 * status codes, and a remark. It is Serializable, so a coupon can be passed as an Intent or Bundle
 * extra.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 优惠券
 */
public class CouponInfo implements Serializable {
    /**
     * 优惠券id
     */
    @SerializedName("VoucherId")
    public int VoucherId;
    @SerializedName("VPNMId")
    public int VPNMId;

    /**
     * 优惠券名称
     */
    @SerializedName("BTVPName")
    public String BTVPName;
    @SerializedName("AppName")
    public String AppName;
    @SerializedName("VPMoney")
    public String VPMoney;
    @SerializedName("EffTime")
    public String EffTime;
    @SerializedName("FailureTime")
    public String FailureTime;
    @SerializedName("Amount")
    public String Amount;
    @SerializedName("UseType")
    public int UseType;
    @SerializedName("VoucherType")
    public int VoucherType;
    @SerializedName("PaymentType")
    public int PaymentType;
    @SerializedName("Method")
    public int Method;
    @SerializedName("PushStatus")
    public int PushStatus;
    @SerializedName("VoucherStatus")
    public int VoucherStatus;
    @SerializedName("RelationType")
    public int RelationType;
    @SerializedName("ParkUserId")
    public String ParkUserId;
    @SerializedName("Superposition")
    public int Superposition;
    @SerializedName("Remark")
    public String Remark;
    @SerializedName("FSMoney")
    public String FSMoney;// 满用金额

    /**
     * Has no annotation, so Gson maps it under the key isSelect. The initializer leaves a coupon
     * unselected unless the JSON or setSelect changes it.
     */
    public boolean isSelect = false;// 是否选中

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
