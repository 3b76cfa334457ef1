/*
 * Response envelope for a list of charging sites, with a Message, an integer RetCode and a Data
 * list of DataBean entries. Each DataBean holds one site's id, device counts, park code, name,
 * type, address, image URL, coordinates and strategy text. The getters and setters only wrap the
 * public fields, so code using either path touches the same state.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import java.io.Serializable;
import java.util.List;

public class ChargingBean {
    public String Message;
    public int RetCode;

    /**
     * Written with the fully qualified name, but this is the same nested DataBean type declared
     * below.
     */
    public List<com.lanlatro.epark.pub.huzhou.bean.ChargingBean.DataBean> Data;

    /**
     * Serializable, so a single site can be put in an Android Intent or Bundle extra on its own,
     * without its envelope.
     */
    public static class DataBean implements Serializable {

        public String getStrategyInfo() {
            return StrategyInfo;
        }

        public void setStrategyInfo(String strategyInfo) {
            StrategyInfo = strategyInfo;
        }

        public int Id;
        /**
         * Device counts and coordinates are Strings. A screen showing "3 of 10 free" must parse
         * AvailableDeviceQuantity "3" and TotalDeviceQuantity "10" itself, and parse Longitude and
         * Latitude into numbers before placing a map marker.
         */
        public String TotalDeviceQuantity;
        public String AvailableDeviceQuantity;
        public String ParkCode;
        public String ParkingName;
        public String ParkingType;
        public String Address;
        public String ImageUrl;
        public String Longitude;
        public String Latitude;
        public String StrategyInfo;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getTotalDeviceQuantity() {
            return TotalDeviceQuantity;
        }

        public void setTotalDeviceQuantity(String totalDeviceQuantity) {
            TotalDeviceQuantity = totalDeviceQuantity;
        }

        public String getAvailableDeviceQuantity() {
            return AvailableDeviceQuantity;
        }

        public void setAvailableDeviceQuantity(String availableDeviceQuantity) {
            AvailableDeviceQuantity = availableDeviceQuantity;
        }

        public String getParkCode() {
            return ParkCode;
        }

        public void setParkCode(String parkCode) {
            ParkCode = parkCode;
        }

        public String getParkingName() {
            return ParkingName;
        }

        public void setParkingName(String parkingName) {
            ParkingName = parkingName;
        }

        public String getParkingType() {
            return ParkingType;
        }

        public void setParkingType(String parkingType) {
            ParkingType = parkingType;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String imageUrl) {
            ImageUrl = imageUrl;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String longitude) {
            Longitude = longitude;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String latitude) {
            Latitude = latitude;
        }
    }
}
