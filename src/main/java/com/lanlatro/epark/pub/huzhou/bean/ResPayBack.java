/*
 * Binds Count, LastId into lastID, and a list of PayBackInfo items that stays null when absent.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResPayBack extends ResBase<ResPayBack> {
    @SerializedName("Count")
    public int Count;

    @SerializedName("LastId")
    public int lastID;


    @SerializedName("Items")
    public List<PayBackInfo> Items;
}
