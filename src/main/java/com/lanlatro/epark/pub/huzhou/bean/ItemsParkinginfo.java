/*
 * Describes one parking lot entry inside ParkInfo.ItemsParking, bound by Gson from the keys in its
 * annotations. With no declared constructor, the implicit one leaves counts at 0 and strings null
 * until a key supplies them.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ItemsParkinginfo implements Serializable {
    @SerializedName("DICT_Parking_CityID")
    public int DICT_Parking_CityID;
    @SerializedName("ParkingName")
    public String ParkingName;
    @SerializedName("StrategyInfo")
    public String StrategyInfo;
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
    @SerializedName("FixtureParkingNo")
    public int FixtureParkingNo;
    @SerializedName("SeationAddress")
    public String SeationAddress;
}
