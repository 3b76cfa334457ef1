/*
 * Holds one parking lot from a search result, bound by Gson from annotated keys. It mirrors
 * ParkMapinfo, except that the address comes from SeationAddress rather than Address, and it has
 * no shared list or manual parser.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParkSeachInfo implements Serializable {
    @SerializedName("ParkingName")
    public String ParkingName;
    @SerializedName("DICT_Parking_CityID")
    public int DICT_Parking_CityID;
    @SerializedName("StrategyInfo")
    public String StrategyInfo;
    @SerializedName("SeationAddress")
    public String SeationAddress;
    @SerializedName("ParkingType")
    public int ParkingType;
    @SerializedName("TotalParkingNo")
    public int TotalParkingNo;
    @SerializedName("CurrentParkingNo")
    public int CurrentParkingNo;
    @SerializedName("Latitude")
    public String Latitude;
    @SerializedName("Longitude")
    public String Longitude;

    @SerializedName("CountTotalParking")
    public int CountTotalParking;

    public ParkSeachInfo() {

    }
}
