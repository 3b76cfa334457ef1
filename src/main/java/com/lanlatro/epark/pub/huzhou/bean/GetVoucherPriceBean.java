/*
 * Envelope whose Data nests a message, status and code around an inner object that holds a price.
 */
package com.lanlatro.epark.pub.huzhou.bean;

public class GetVoucherPriceBean
{


    /**
     * Message :
     * RetCode : 0
     * Data : {"msg":"发放成功!","data":{"price":"5"},"status":"success","code":"00"}
     */

    public String Message;
    public int RetCode;
    public DataBeanX Data;

    public static class DataBeanX
    {
        /**
         * msg : 发放成功!
         * data : {"price":"5"}
         * status : success
         * code : 00
         */

        public String msg;
        /**
         * The inner price is text, so the sample value "5" must be parsed before any arithmetic.
         */
        public DataBean data;
        public String status;
        public String code;

        public static class DataBean
        {
            /**
             * price : 5
             */

            public String price;
        }
    }
}
