/*
 * Binds the same two-level envelope as ResOutTime, but each item is the inline ItemsBean record of
 * a parking stay with its times, amounts, codes and image paths. Items are reached as
 * Data.data.items.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import java.util.List;

public class ResOutTimeBean {

    public DataBeanX Data;
    public String Message;
    public int RetCode;

    public static class DataBeanX {

        public String code;
        public DataBean data;
        public String msg;
        public String status;

        public static class DataBean {

            public int count;
            public List<ItemsBean> items;

            public static class ItemsBean {

                public String PreviousBargainOrderCode;
                public int SectionId;
                public String SectionName;
                public String BerthCode;
                public String AddTime;
                public String StartParkingTime;
                public String EndParkingTime;
                /**
                 * PaiedPrice and ArrearsPrice are doubles here, while ArrearsPrice is a string in
                 * ResCurOrder and ResHavaArrear.
                 */
                public double PaiedPrice;
                public int ParkDuration;
                public int TotleDuration;
                public double ArrearsPrice;
                public String ArrearsOrderCode;
                public int IsPay;
                public int FineStatus;
                public String PeccDate;
                public String PeccPiceCode;
                public String InPeccancyPlateNumber;
                public String UploadPath;
                public String InPeccancyCode;
                public String PeccOriginalPic;
                public String PeccThumbnailPic;
                public String HostHeader;
                public String AreaName;
                public List<String> Images;
                /**
                 * The element type is a wildcard, so when bound with Gson it holds untyped values,
                 * such as maps for objects and Double for numbers, rather than a bean.
                 */
                public List<?> Paymentinfos;
            }
        }
    }
}
