/*
 * Binds a two-level envelope: RetCode and Message outside, then code, msg, status and a data
 * object with a count and OutTimeInfo items, reached as Data.data.items.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import java.util.List;

public class ResOutTime {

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
            public List<OutTimeInfo> items;

        }
    }
}
