/*
 * Binds Count, LastId and a list of OrderRecordinfo items; the list starts empty, so a missing
 * Items key leaves it empty rather than null.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResOrderRecord extends ResBase<ResOrderRecord> {
    @SerializedName("Count")
    public int Count;

    @SerializedName("LastId")
    public int lastID;

    @SerializedName("Items")
    public List<OrderRecordinfo> Items = new ArrayList<>();
}
