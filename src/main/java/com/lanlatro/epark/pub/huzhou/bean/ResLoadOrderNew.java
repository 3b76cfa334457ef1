/*
 * Binds an unannotated envelope of RetCode, Message and a Data object describing the current
 * order, its plate and any month cards. With no annotations the field names themselves must match
 * the reply's keys, so renaming a field changes what binds. Most order values are strings here,
 * while OrderNum, RemainTime and PlateType are numeric.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import java.util.List;

public class ResLoadOrderNew{

    public DataBean Data;
    public String Message;
    public int RetCode;

    public static class DataBean {

        public int OrderNum;
        /**
         * RemainTime is a long here but an int in ResCurOrder and ResLoadOrder.
         */
        public long RemainTime;
        public String SectionName;
        public String BargainOrderCode;
        public String BerthCode;
        public String ApplyActualDuration;
        public String ApplyPrice;
        public String ActualPrice;
        public String BerthStartParkingTime;
        public String BerthEndParkingTime;
        public String BargainOrderType;
        public String OrderStatus;
        public String OrderType;
        public String PlateNumber;
        public int PlateType;
        public List<MonthCardBean> MonthCard;
        public List<PlateInfoBean> PlateInfo;

        @Override
        public String toString() {
            return "DataBean{" +
                    "OrderNum=" + OrderNum +
                    ", RemainTime=" + RemainTime +
                    ", SectionName='" + SectionName + '\'' +
                    ", BargainOrderCode='" + BargainOrderCode + '\'' +
                    ", BerthCode='" + BerthCode + '\'' +
                    ", ApplyActualDuration='" + ApplyActualDuration + '\'' +
                    ", ApplyPrice='" + ApplyPrice + '\'' +
                    ", ActualPrice='" + ActualPrice + '\'' +
                    ", BerthStartParkingTime='" + BerthStartParkingTime + '\'' +
                    ", BerthEndParkingTime='" + BerthEndParkingTime + '\'' +
                    ", BargainOrderType='" + BargainOrderType + '\'' +
                    ", OrderStatus='" + OrderStatus + '\'' +
                    ", OrderType='" + OrderType + '\'' +
                    ", PlateNumber='" + PlateNumber + '\'' +
                    ", MonthCard=" + MonthCard +
                    ", PlateInfo=" + PlateInfo +
                    '}';
        }


        /**
         * Has no toString of its own, so its entries in the dump above show only the default class
         * name and hash.
         */
        public static class MonthCardBean {

            public String CommunityName;
            public String PlateNumber;
            public String StartTime;
            public String EndTime;
            public int SurplusDay;
        }

        public static class PlateInfoBean {

            public String PlateNumber;
        }
    }
}
