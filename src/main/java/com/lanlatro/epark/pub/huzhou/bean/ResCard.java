/*
 * Card list response that does not extend ResBase: the Data key binds straight to a List of Card,
 * which starts empty.
 */
package com.lanlatro.epark.pub.huzhou.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResCard {
    @SerializedName("Data")
    public List<Card> Items = new ArrayList<Card>();

    @SerializedName("Message")
    public String Message;

    @SerializedName("RetCode")
    public int RetCode;
}
