/*
 * Holds a parking lot summary plus its nested lots. Gson fills the top-level fields and turns the
 * ItemsParking array into ItemsParkinginfo objects.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ParkInfo implements Serializable {

    @SerializedName("ParkingName")
    public String ParkingName;
    @SerializedName("DICT_Parking_CityID")
    public int DICT_Parking_CityID;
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

    @SerializedName("CountTotalParking")
    public int CountTotalParking;
    /**
     * Initialised to an empty list, so a response without ItemsParking still yields an iterable
     * list of length zero.
     */
    @SerializedName("ItemsParking")
    public List<ItemsParkinginfo> ItemsParking = new ArrayList<>();

    public ParkInfo() {
    }
}
