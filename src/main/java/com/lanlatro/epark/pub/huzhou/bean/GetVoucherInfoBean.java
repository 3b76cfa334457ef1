/*
 * Envelope for a list of parking orders. Each order holds the order number, plate, park, berth,
 * start and end times, an integer duration and type codes, and a double actual amount.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import java.util.List;

public class GetVoucherInfoBean
{


    /**
     * Message :
     * RetCode : 0
     * Data : [{"OrderNo":20191031173539,"PlateNumber":"浙A66666","PlateType":1,"ParkingName":"新浙公路-停车场","BerthCode":"11111","StartParkingTime":"2019/10/10 18:18:18","EndParkingTime":"2019/10/10 20:20:20","ParingTime":120,"ParkingType":1,"ActualAmount":200}]
     */

    public String Message;
    public int RetCode;
    public List<DataBean> Data;

    public static class DataBean
    {
        /**
         * OrderNo : 20191031173539
         * PlateNumber : 浙A66666
         * PlateType : 1
         * ParkingName : 新浙公路-停车场
         * BerthCode : 11111
         * StartParkingTime : 2019/10/10 18:18:18
         * EndParkingTime : 2019/10/10 20:20:20
         * ParingTime : 120
         * ParkingType : 1
         * ActualAmount : 200.0
         */

        public String OrderNo;
        public String PlateNumber;
        public int PlateType;
        public String ParkingName;
        public String BerthCode;
        public String StartParkingTime;
        public String EndParkingTime;
        public int ParingTime;
        public int ParkingType;
        public double ActualAmount;
    }
}
