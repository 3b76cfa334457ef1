/*
 * Binds code, msg and status strings; data is an empty class, so every key inside the data object
 * is dropped.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

public class ResRquestBase extends ResBase<ResRquestBase> {
    @SerializedName("code")
    public String code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("status")
    public String status;

    @SerializedName("data")
    public data data;

    public class data {

    }
}
