/*
 * Binds only the string code, msg and status of a reply; Gson skips any other key, including data.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

public class ResLoadBase extends ResBase<ResLoadBase> {

    @SerializedName("code")
    public String code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("status")
    public String status;
}
