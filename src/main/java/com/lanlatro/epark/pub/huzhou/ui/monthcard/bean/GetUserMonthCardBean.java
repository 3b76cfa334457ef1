/*
 * Response holder for a user's month cards: a return code, a message and a list of card records.
 * Data stays null until assigned. In this class MCardPrice is a double and PlateNumberType is an
 * int.
 */
package com.lanlatro.epark.pub.huzhou.ui.monthcard.bean;

import java.util.List;

public class GetUserMonthCardBean {

    public int RetCode;
    public String Message;
    public List<DataBean> Data;

    public static class DataBean{
        public String MCCode;
        public int Status;
        public String PlateNumber ;
        public String CommunityName;
        public String StartTime ;
        public String EndTime;
        public int SurplusDay;
        public double MCardPrice;
        public int MaxRenewMonth;
        public int PlateNumberType;
        public String CommunityId;
        public int MonthCardType;

    }
}
