/*
 * Decimal helpers that round half-up to two places through BigDecimal; the time formatters pass
 * straight through to TimeUtils.
 */
package com.lanlatro.epark.pub.huzhou.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额与时长格式
 */
public class MathsUtil {

    /**
     * 两位小数的金额文本，无千分位："12.5" → "12.50"
     */
    public static String formatMoneyData(String number) {
        // Empty or non-numeric text throws NumberFormatException; "2.345" gives "2.35".
        return new BigDecimal(number.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String format(float value) {
        // Float.toString keeps the short decimal form. 2.675f is stored just below 2.675, but its
        // string "2.675" rounds to "2.68" rather than "2.67".
        return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 分钟数转"X小时Y分"
     */
    public static String formateTime(int minutes) {
        return TimeUtils.formateTimeHM(String.valueOf(minutes));
    }

    public static String formateTime(String minutes) {
        return TimeUtils.formateTimeHM(minutes);
    }

    /**
     * 四舍五入到两位小数
     */
    public static double m2(float value) {
        return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
