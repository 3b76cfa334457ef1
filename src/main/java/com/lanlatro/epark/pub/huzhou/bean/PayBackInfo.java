/*
 * Holds the details of an order to be paid back, bound by Gson from the annotated keys. Unlike
 * most beans here, it is not Serializable.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

public class PayBackInfo {
    @SerializedName("BargainOrderCode")
    public String BargainOrderCode;
    @SerializedName("ArrearsOrderCode")
    public String ArrearsOrderCode;
    @SerializedName("ArrearsOrderId")
    public int ArrearsOrderId;
    @SerializedName("OrderType")
    public int OrderType;
    @SerializedName("SectionName")
    public String SectionName;
    @SerializedName("BerthCode")
    public String BerthCode;
    @SerializedName("CantonName")
    public String CantonName;

    /**
     * ActualDuration, ApplyActualDuration, ArrearsPrice and IsDouble are Strings while
     * DiscountCharge is a double, so mixing them in arithmetic needs parsing first.
     */
    @SerializedName("ActualDuration")
    public String ActualDuration;
    @SerializedName("ApplyActualDuration")
    public String ApplyActualDuration;//申请停车时间
    @SerializedName("DiscountCharge")
    public double DiscountCharge;//优惠金额
    @SerializedName("ArrearsPrice")
    public String ArrearsPrice;//应缴费用
    @SerializedName("BerthStartParkingTime")
    public String BerthStartParkingTime;//车位进场时间
    @SerializedName("BerthEndParkingTime")
    public String BerthEndParkingTime;//车位出场时间

    @SerializedName("IsDouble")
    public String IsDouble;

    public PayBackInfo() {

    }
}
