/*
 * Binds RetCode, Message and a Data object with an ApplyMenth integer and a webResponse string.
 */
package com.lanlatro.epark.pub.huzhou.bean;

public class ResRechargeNew {

    public DataBean Data;
    public String Message;
    public int RetCode;

    public static class DataBean {

        public int ApplyMenth;
        public String webResponse;
    }
}
