/*
 * Accepts a password only if it is non-null and is 8 to 16 ASCII letters and digits with at least
 * one of each, so "abcd1234" passes while "abcdefgh" fails.
 */
package com.lanlatro.epark.pub.huzhou.util;

/**
 * 密码规则
 */
public class PwdUtils {

    /**
     * 8到16位，只含字母和数字，且两者都有
     */
    public static boolean isLetterDigit(String s) {
        return s != null && s.matches("(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{8,16}");
    }
}
