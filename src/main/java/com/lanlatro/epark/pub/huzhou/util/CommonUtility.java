/*
 * Stateless static helpers that other classes call directly. None of them keeps fields, and most
 * are thin wrappers over JDK or Android calls.
 */
package com.lanlatro.epark.pub.huzhou.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 通用工具：MD5、时长/日期格式、流读取、尺寸换算、服务状态、金额减法
 */
public class CommonUtility {

    /**
     * UTF-8字节的MD5，32位小写十六进制；空串也照常计算
     */
    public static String md5(String s) {
        try {
            // A null s throws NullPointerException here.
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns negative bytes into 0–255, so each byte gives exactly
                // two hex digits and the 16 bytes make 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a standard JDK algorithm, so this unchecked wrapper spares callers a checked
            // exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 分钟数转"X天X小时X分钟"
     */
    public static String formateTime(int minutes) {
        return TimeUtils.formateTimeDayHM(minutes);
    }

    /**
     * 读出整个流（UTF-8）并关闭
     */
    public static String getString(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        try {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            // On a read failure, the bytes read so far are still decoded and returned.
            Logutil.e("CommonUtility", e.toString());
        } finally {
            try {
                // The stream is closed on every path, so callers must not reuse it.
                in.close();
            } catch (IOException e) {
                Logutil.e("CommonUtility", e.toString());
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static String longDateToStr(long millis, String pattern) {
        // A new formatter is built per call because SimpleDateFormat is not thread-safe. The
        // default time zone applies, and Locale.CHINA only affects the names of months and days.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static int dip2px(int dp) {
        // Uses the system density, not a context's. The +0.5 rounds to nearest for non-negative
        // dp: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            // Compares fully qualified class names, so the caller must pass the form returned by
            // Class.getName().
            if (className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 输入框去空格后的文字，空时为""
     */
    public static String checkEditText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * 精确减法 a - b
     */
    public static double sub(double a, double b) {
        // BigDecimal.valueOf goes through Double.toString, so 0.3 - 0.1 gives 0.2 rather than the
        // plain double result 0.19999999999999998.
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }
}
