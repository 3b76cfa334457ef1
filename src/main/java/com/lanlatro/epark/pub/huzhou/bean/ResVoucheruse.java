/*
 * Binds a single UseStatus integer, which reads 0 when the key is absent.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

//券使用的返回类
public class ResVoucheruse extends ResBase<ResVoucheruse> {


    @SerializedName("UseStatus")
    public int UseStatus;

}
