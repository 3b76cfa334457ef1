/*
 * Represents a parking lot shown on the map, annotated for Gson and also buildable by parkfromjson
 * from an org.json object, and kept in one process-wide list. sharedParkMapinfos creates that list
 * on its first call and returns the same instance afterwards. cleargParkMapinfos empties the list
 * in place, so references taken earlier also see it empty.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ParkMapinfo implements Serializable {

    private static ArrayList<ParkMapinfo> gParkMapinfo = null;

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
    @SerializedName("Address")
    public String SeationAddress;


    public ParkMapinfo() {

    }

    public static ArrayList<ParkMapinfo> sharedParkMapinfos() {
        if (gParkMapinfo == null) {
            gParkMapinfo = new ArrayList<ParkMapinfo>();
        }
        return gParkMapinfo;
    }

    public static void cleargParkMapinfos() {
        if (gParkMapinfo != null) {
            gParkMapinfo.clear();
        }
    }

    /**
     * Each get call throws JSONException when its key is missing or not convertible, and the catch
     * then returns the object filled only up to that point. For example, a missing ParkingType
     * leaves ParkingName, DICT_Parking_CityID and StrategyInfo set and the rest at 0 or null.
     * CountTotalParking is never read here.
     */
    public static ParkMapinfo parkfromjson(JSONObject object) {
        ParkMapinfo info = new ParkMapinfo();
        try {
            info.ParkingName = object.getString("ParkingName");
            info.DICT_Parking_CityID = object.getInt("DICT_Parking_CityID");
            info.StrategyInfo = object.getString("StrategyInfo");
            info.ParkingType = object.getInt("ParkingType");
            info.TotalParkingNo = object.getInt("TotalParkingNo");
            info.CurrentParkingNo = object.getInt("CurrentParkingNo");
            info.Latitude = object.getString("Latitude");
            info.Longitude = object.getString("Longitude");
            // Address is optional: the has check skips it rather than letting getString throw,
            // which leaves SeationAddress null.
            if (object.has("Address"))
                info.SeationAddress = object.getString("Address");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

}
