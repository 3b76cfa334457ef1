/*
 * Same Count, LastId and Items shape as ResInvoice, with Items bound to InvoiceInfoER entries.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResInvoiceER extends ResBase<ResInvoiceER> {
    @SerializedName("Count")
    public int count;
    @SerializedName("LastId")
    public int LastId;
    @SerializedName("Items")
    public List<InvoiceInfoER> items;
}
