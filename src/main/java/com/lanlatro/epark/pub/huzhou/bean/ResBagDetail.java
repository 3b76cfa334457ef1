/*
 * Paged response holding BagDetailInfo items, a total Count and a LastId; Items starts empty, so
 * an absent key leaves an empty list.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResBagDetail extends ResBase<ResBagDetail> {
    @SerializedName("Items")
    public List<BagDetailInfo> Items = new ArrayList<BagDetailInfo>();

    @SerializedName("Count")
    public int Count;

    @SerializedName("LastId")
    public int LastId;
}
