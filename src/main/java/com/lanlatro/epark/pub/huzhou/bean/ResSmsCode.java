/*
 * Binds RetCode, Message and a Data value that is a plain string.
 */
package com.lanlatro.epark.pub.huzhou.bean;

public class ResSmsCode {

    public String Data;
    public String Message;
    public int RetCode;
}
