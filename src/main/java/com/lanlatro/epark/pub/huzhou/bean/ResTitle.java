/*
 * Binds Count, LastId into lastID, and TitleInfo items; Items starts empty, so a missing key
 * leaves it empty, not null.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResTitle extends ResBase<ResTitle> {
    @SerializedName("Count")
    public int Count;

    @SerializedName("LastId")
    public int lastID;

    @SerializedName("Items")
    public List<TitleInfo> Items=new ArrayList<>();
}
