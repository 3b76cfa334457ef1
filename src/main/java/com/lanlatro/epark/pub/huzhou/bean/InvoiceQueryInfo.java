/*
 * Holds one invoice query record, with each field filled by Gson from the JSON key named in its
 * @SerializedName annotation. The class is Serializable, so a whole record can be passed between
 * components.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 发票查询
 */

public class InvoiceQueryInfo implements Serializable {

    @SerializedName("TitleType")
    public int TitleType;
    @SerializedName("TitleName")
    public String TitleName;
    @SerializedName("TaxpayerNumber")
    public String TaxpayerNumber;
    @SerializedName("BankAccount")
    public String BankAccount;
    @SerializedName("BusinessAddress")
    public String BusinessAddress;
    @SerializedName("PhoneNumber")
    public String PhoneNumber;
    @SerializedName("InvoiceType")
    public String InvoiceType;
    @SerializedName("EInvoiceCode")
    public String EInvoiceCode;
    @SerializedName("OrderStatus")
    public int OrderStatus;
    @SerializedName("ZFBStatus")
    public int ZFBStatus;
    @SerializedName("EMail")
    public String EMail;
    @SerializedName("EMailStatus")
    public String EMailStatus;
    /**
     * The key is ApplyTime while the field is Applytime; Gson matches on the annotation, so the
     * field can be renamed without changing which key it reads.
     */
    @SerializedName("ApplyTime")
    public String Applytime;
    @SerializedName("WechatStatus")
    public int WechatStatus;
    @SerializedName("InvoicePrice")
    public double InvoicePrice;
    @SerializedName("DiscountCharge")
    public double DiscountCharge;
    @SerializedName("EInvoiceType")
    public int EInvoiceType;

    public InvoiceQueryInfo() {

    }
}
