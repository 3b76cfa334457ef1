/*
 * Envelope for balance bill records, each with a title, add time, a double before and after
 * balance, payment and give amounts, and an integer bill type.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import java.util.List;

public class GetBalanceBillsBean {


    public String Message;
    public int RetCode;

    public List<DataBean> Data;
    public static class DataBean {

        public String AddTime;
        public String Title;
        public double BeforeBalance;
        public double AfterBalance;
        public double PaymentAmount;
        public double GiveAmount;
        public int BillType ;


    }
}
