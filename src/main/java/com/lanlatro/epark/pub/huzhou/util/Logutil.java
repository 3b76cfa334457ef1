/*
 * Logging wrappers that forward to android.util.Log only when BuildConfig.ISDEBUG is true;
 * otherwise messages are dropped, though callers still build the strings.
 */
package com.lanlatro.epark.pub.huzhou.util;

import android.util.Log;

import com.lanlatro.epark.pub.huzhou.BuildConfig;

/**
 * 日志输出，仅调试版打印
 */
public class Logutil {

    public static void i(String tag, String msg) {
        if (BuildConfig.ISDEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (BuildConfig.ISDEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (BuildConfig.ISDEBUG) {
            Log.e(tag, msg);
        }
    }
}
