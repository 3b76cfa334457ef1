/*
 * Holds one invoice title, with @SerializedName keys equal to the field names. TitleType separates
 * company titles (1) from personal ones (2); the tax, address, bank and phone fields belong to
 * company titles.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

public class TitleInfo {
    // 抬头ID
    @SerializedName("TitleId")
    public int TitleId;
    // 抬头名称
    @SerializedName("TitleName")
    public String TitleName;
    // 抬头类型
    // 1    企业抬头
    // 2    个人抬头
    @SerializedName("TitleType")
    public int TitleType;
    // 纳税人识别号
    @SerializedName("TaxpayerNumber")
    public String TaxpayerNumber;
    // 企业地址
    @SerializedName("BusinessAddress")
    public String BusinessAddress;
    // 银行账号
    @SerializedName("BankAccount")
    public String BankAccount;
    // 电话
    @SerializedName("PhoneNumber")
    public String PhoneNumber;
}
