/*
 * Response holding lower-case status, code and msg, plus a data object with start and end time
 * strings that is separate from the inherited Data.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

public class ResChargeTime extends ResBase<ResChargeTime> {

    @SerializedName("status")
    public String status;
    @SerializedName("code")
    public String code;
    @SerializedName("msg")
    public String msg;

    public   class data{
        @SerializedName("startTime")
        public String startTime;

        @SerializedName("endTime")
        public String endTime;

    }

    @SerializedName("data")
    public ResChargeTime.data data;
}
