/*
 * Account response whose Data is another ResAccount, each with an Amount.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

public class ResAccount extends ResBase<ResAccount> {
    @SerializedName("Amount")
    public double Amount;
}
