/*
 * Response holder with a return code, message and one arrears flag.
 */
package com.lanlatro.epark.pub.huzhou.ui.monthcard.bean;

public class GetArrearsStatusBean {

    public int RetCode;
    public String Message;
    public DataBean Data;

    public static class DataBean{
        public boolean IsHaveArrears;
    }
}
