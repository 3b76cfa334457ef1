/*
 * Response whose Data is another ResApplytype, carrying the application type, the city code and
 * name, and an IsBespeak flag, each bound by Gson.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

public class ResApplytype extends ResBase<ResApplytype> {

    @SerializedName("ApplicationType")
    public int ApplicationType;

    @SerializedName("CityCode")
    public String CityCode;

    @SerializedName("CityName")
    public String CityName;

    @SerializedName("IsBespeak")
    public int IsBespeak;
}
