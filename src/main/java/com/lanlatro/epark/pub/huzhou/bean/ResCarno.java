/*
 * Response whose Data is another ResCarno, holding a CarnoInfo list that starts empty and a Count.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResCarno extends ResBase<ResCarno> {
    @SerializedName("Items")
    public List<CarnoInfo> Items = new ArrayList<CarnoInfo>();

    @SerializedName("Count")
    public int Count;
}
