/*
 * Response holder: result code, message, and payload with type and extra string.
 */
package com.lanlatro.epark.pub.huzhou.ui.freepayment.bean;

public class OpenPlateBean {

    public int RetCode;
    public DataBean Data;
    public String Message;

    public static class DataBean {

        public int type;
        public String extraData;
    }
}
