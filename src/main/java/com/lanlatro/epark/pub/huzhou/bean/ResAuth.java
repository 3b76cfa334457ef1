/*
 * Response whose Data is another ResAuth, carrying an ImageUrl string.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

public class ResAuth  extends ResBase<ResAuth> {

    @SerializedName("ImageUrl")
    public String ImageUrl;
}
