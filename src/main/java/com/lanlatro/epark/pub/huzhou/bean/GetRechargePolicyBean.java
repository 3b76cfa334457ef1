/*
 * Envelope for a list of recharge policies. Each policy carries integer relation and recharge
 * types, a gift amount, a minimum price and a display name.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import java.util.List;

public class GetRechargePolicyBean
{


    /**
     * Message :
     * RetCode : 0
     * Data : [{"RelationType":2,"RechargeType":4,"RechargeGive":50,"RechargeMinPrice":5,"PolicyName":"充50送50"},{"RelationType":2,"RechargeType":3,"RechargeGive":100,"RechargeMinPrice":1,"PolicyName":"充100送100"}]
     */

    public String Message;
    public int RetCode;
    public List<DataBean> Data;

    public static class DataBean
    {
        /**
         * RelationType : 2
         * RechargeType : 4
         * RechargeGive : 50.0
         * RechargeMinPrice : 5
         * PolicyName : 充50送50
         */

        public int RelationType;
        public int RechargeType;
        /**
         * RechargeGive is a double while RechargeMinPrice is an int, so a sample gift of 50 reads
         * as 50.0.
         */
        public double RechargeGive;
        public int RechargeMinPrice;
        public String PolicyName;
    }
}
