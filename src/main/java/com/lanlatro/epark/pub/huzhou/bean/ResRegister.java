/*
 * Binds only the AccessToken string of a reply.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

public class ResRegister extends ResBase<ResRegister>  {
    @SerializedName("AccessToken")
    public String AccessToken;
}
