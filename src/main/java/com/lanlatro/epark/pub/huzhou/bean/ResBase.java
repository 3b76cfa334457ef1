/*
 * Generic response envelope holding RetCode and Message, plus a payload of type T under Data.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

public class ResBase<T> {
	@SerializedName("Data")
	public T Data;
	
	@SerializedName("Message")
	public String Message;
	
	@SerializedName("RetCode")
	public int RetCode;
}
