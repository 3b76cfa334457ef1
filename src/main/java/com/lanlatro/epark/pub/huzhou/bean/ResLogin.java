/*
 * Binds a reply with an access token, an image URL and an integer PayPswState that reads 0 when
 * absent.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

public class ResLogin extends ResBase<ResLogin> {

    @SerializedName("AccessToken")
    public String AccessToken;

    @SerializedName("ImageUrl")
    public String ImageUrl;
    @SerializedName("PayPswState")
    public int PayPswState;
}
