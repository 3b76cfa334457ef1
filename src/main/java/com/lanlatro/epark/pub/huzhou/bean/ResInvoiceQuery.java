/*
 * Same Count, LastId and Items shape as ResInvoice, with Items bound to InvoiceQueryInfo entries.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResInvoiceQuery extends ResBase<ResInvoiceQuery> {
    @SerializedName("Count")
    public int count;
    @SerializedName("LastId")
    public int LastId;
    @SerializedName("Items")
    public List<InvoiceQueryInfo> items;
}
