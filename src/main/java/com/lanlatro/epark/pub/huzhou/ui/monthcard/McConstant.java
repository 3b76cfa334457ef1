package com.lanlatro.epark.pub.huzhou.ui.monthcard;

/*
月卡常量
Intent: mc_type
0-全天，1-日卡，2-夜卡
 */
public class McConstant {
    /**
     * Extra key for the card type; senders and receivers must both read this field so the key
     * stays in step.
     */
    public static String mc_type="mc_type";
}
