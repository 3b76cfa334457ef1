/*
 * Binds a reply carrying Count, LastId and a list of InvoiceInfo items; items has no initial
 * value, so it is null when the key is absent.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResInvoice extends ResBase<ResInvoice> {
    @SerializedName("Count")
    public int count;
    @SerializedName("LastId")
    public int LastId;
    @SerializedName("Items")
    public List<InvoiceInfo> items;
}
