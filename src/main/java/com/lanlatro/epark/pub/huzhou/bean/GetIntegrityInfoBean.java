/*
 * Envelope for an integrity record holding an integer score, a level label and an update time
 * string, wrapped with Message and RetCode.
 */
package com.lanlatro.epark.pub.huzhou.bean;

public class GetIntegrityInfoBean {


    /**
     * Message :
     * RetCode : 0
     * Data : {"Score":0,"Level":"中级","UpdateTime":"/"}
     */

    public String Message;
    public int RetCode;
    public DataBean Data;

    public static class DataBean {
        /**
         * Score : 0
         * Level : 中级
         * UpdateTime : /
         */

        public int Score;
        public String Level;
        public String UpdateTime;
    }
}
