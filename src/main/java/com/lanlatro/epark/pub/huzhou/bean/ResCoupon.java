/*
 * Binds a reply holding three integer counters, a LastId value and two lists of CouponInfo
 * entries.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResCoupon extends ResBase<ResCoupon> {
    @SerializedName("Count")
    public int Count;
    @SerializedName("DisableCount")
    public int DisableCount;


    @SerializedName("LastId")
    public int lastID;

    /**
     * Both lists start empty, so when the reply leaves a key out the list stays empty rather than
     * null.
     */
    @SerializedName("DiscountData")
    public List<CouponInfo> DiscountData = new ArrayList<>();
    @SerializedName("Items")
    public List<CouponInfo> Items = new ArrayList<>();


    @SerializedName("AvailableCount")
    public int AvailableCount;

}
