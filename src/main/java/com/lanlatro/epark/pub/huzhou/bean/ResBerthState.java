/*
 * Describes a berth's pricing response. Besides the inherited RetCode, Message and Data, it reads
 * the lower-case keys status, code, msg and data. Because Gson matches keys case-sensitively, data
 * and Data are filled independently.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

public class ResBerthState extends ResBase<ResBerthState> {

    @SerializedName("status")
    public String status;

    @SerializedName("code")
    public String code;

    @SerializedName("msg")
    public String msg;

    /**
     * Holds the pricing strategy: rates, units, free duration, and the day and night time windows,
     * all as Strings except nightEachPrice.
     */
    public class data {

        @SerializedName("firstRatePrice")
        public String firstRatePrice;
        @SerializedName("secondRatePrice")
        public String secondRatePrice;
        @SerializedName("sectionName")
        public String sectionName;
        @SerializedName("pricingStrategyName")
        public String pricingStrategyName;
        @SerializedName("secondRateUnit")
        public String secondRateUnit;
        @SerializedName("fisrtRateUnit")
        public String fisrtRateUnit;
        @SerializedName("timeUnit")
        public String timeUnit;
        @SerializedName("freeDuration")
        public String freeDuration;
        @SerializedName("nightStartTime")
        public String nightStartTime;
        @SerializedName("nightEndTime")
        public String nightEndTime;

        @SerializedName("dayStartTime")
        public String dayStartTime;
        @SerializedName("dayEndTime")
        public String dayEndTime;

        @SerializedName("nightRatePrice")
        public String nightRatePrice;//夜间后单价

        /**
         * This field is an int, unlike the String prices around it, so a fractional JSON value
         * here would fail to parse.
         */
        @SerializedName("nightEachPrice")
        public int nightEachPrice; //区间封顶价

    }

    @SerializedName("data")
    public data data;
}
