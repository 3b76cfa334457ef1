/*
 * Binds two integers, firstMinTime and minUnit, each 0 when its key is absent.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

public class ResMinTime extends ResBase<ResMinTime> {

    @SerializedName("firstMinTime")
    public int firstMinTime;

    @SerializedName("minUnit")
    public int minUnit;

}
