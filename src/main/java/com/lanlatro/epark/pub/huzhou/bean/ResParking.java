/*
 * Binds Count and a list of ParkInfo items, which is null when the key is absent.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResParking extends ResBase<ResParking> {
    @SerializedName("Count")
    public int Count;
    @SerializedName("Items")
    public List<ParkInfo> Items;
}
