/*
 * Models a response envelope carrying one parking lot's details in Data, with RetCode and Message
 * beside it. DataBean exposes its fields both publicly and through getters and setters that read
 * and write them directly, with no checks or conversion.
 */
package com.lanlatro.epark.pub.huzhou.bean;

public class ParkMapinfoPileBean {

    /**
     * Without annotations, binding matches the keys RetCode, Message and Data to these field names
     * exactly.
     */
    public int RetCode;
    public String Message;
    public DataBean Data;

    /**
     * Unlike ParkMapinfo and ParkSeachInfo, this class receives the parking type, both counts and
     * the coordinates as Strings. Callers must parse them before comparing or doing arithmetic,
     * and a non-numeric value only fails at that point.
     */
    public static class DataBean {

        public int Id;
        public String ParkingName;
        public String ParkingType;
        public String Address;
        public String ImageUrl;
        public String TotalParkingNo;
        public String CurrentParkingNo;
        public String Longitude;
        public String Latitude;
        public String ParkCode;
        public String StrategyInfo;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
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

        public String getTotalParkingNo() {
            return TotalParkingNo;
        }

        /**
         * Setters store the given value as is, so null or empty strings pass through unchanged.
         */
        public void setTotalParkingNo(String totalParkingNo) {
            TotalParkingNo = totalParkingNo;
        }

        public String getCurrentParkingNo() {
            return CurrentParkingNo;
        }

        public void setCurrentParkingNo(String currentParkingNo) {
            CurrentParkingNo = currentParkingNo;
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

        public String getParkCode() {
            return ParkCode;
        }

        public void setParkCode(String parkCode) {
            ParkCode = parkCode;
        }

        public String getStrategyInfo() {
            return StrategyInfo;
        }

        public void setStrategyInfo(String strategyInfo) {
            StrategyInfo = strategyInfo;
        }
    }
}
