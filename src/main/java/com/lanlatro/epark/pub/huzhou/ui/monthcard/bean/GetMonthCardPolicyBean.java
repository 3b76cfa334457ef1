/*
 * Plain response holder for a month-card policy list: a return code and message at the top, then a
 * data block with a count, a maximum month value and a list of items. Every field is public and
 * can be set directly, and the item class also offers getters and setters over the same fields.
 * Field names are capitalised, so anything that fills them by name must use these exact spellings.
 * Nothing here validates or converts values.
 */
package com.lanlatro.epark.pub.huzhou.ui.monthcard.bean;

import java.util.List;

public class GetMonthCardPolicyBean {

    public int RetCode;
    public String Message;
    public DataBean Data;

    public static class DataBean{
        public int Count;
        public int MaxMonth;
        /**
         * No default list is created, so Items stays null until assigned, and nothing here ties
         * Count to the list size.
         */
        public List<ItemsBean> Items;

        public static class ItemsBean{

            public int MCId;
            public String MCName;
            public String PlateNumberType;
            /**
             * The price is kept as a String here, while GetUserMonthCardBean holds MCardPrice as a
             * double, so callers must parse this one before doing arithmetic.
             */
            public String MCardPrice;
            public String CommunityID;
            public String CommunityName;
            public String ParkName;
            public int Status;
            public int Saturation;
            public int MCardNum ;
            /**
             * MaxMonth exists both per item and on the enclosing DataBean; the two are separate
             * fields and nothing here reconciles them.
             */
            public int MaxMonth;
            public int MonthCardType;

            /**
             * These accessors read and write the public fields directly with no checks, so a
             * getter always returns exactly what the field holds.
             */
            public int getMCId() {
                return MCId;
            }

            public void setMCId(int MCId) {
                this.MCId = MCId;
            }

            public String getMCName() {
                return MCName;
            }

            public void setMCName(String MCName) {
                this.MCName = MCName;
            }

            public String getPlateNumberType() {
                return PlateNumberType;
            }

            public void setPlateNumberType(String plateNumberType) {
                PlateNumberType = plateNumberType;
            }

            public String getMCardPrice() {
                return MCardPrice;
            }

            public void setMCardPrice(String MCardPrice) {
                this.MCardPrice = MCardPrice;
            }

            public String getCommunityID() {
                return CommunityID;
            }

            public void setCommunityID(String communityID) {
                CommunityID = communityID;
            }

            public String getCommunityName() {
                return CommunityName;
            }

            public void setCommunityName(String communityName) {
                CommunityName = communityName;
            }

            public String getParkName() {
                return ParkName;
            }

            public void setParkName(String parkName) {
                ParkName = parkName;
            }

            public int getStatus() {
                return Status;
            }

            public void setStatus(int status) {
                Status = status;
            }

            public int getSaturation() {
                return Saturation;
            }

            public void setSaturation(int saturation) {
                Saturation = saturation;
            }

            public int getMCardNum() {
                return MCardNum;
            }

            public void setMCardNum(int MCardNum) {
                this.MCardNum = MCardNum;
            }

            public int getMaxMonth() {
                return MaxMonth;
            }

            public void setMaxMonth(int maxMonth) {
                MaxMonth = maxMonth;
            }

            public int getMonthCardType() {
                return MonthCardType;
            }

            public void setMonthCardType(int monthCardType) {
                MonthCardType = monthCardType;
            }
        }
    }
}
