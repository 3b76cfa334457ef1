package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResParkSeach extends ResBase<ResParkSeach> {
    @SerializedName("Count")
    public int Count;
    /**
     * No default list, so this is null when "Items" is absent.
     */
    @SerializedName("Items")
    public List<ParkMapinfo> Items;
}
