/*
 * Thin static wrappers around the application's shared SharedPreferences, obtained on every call
 * from BotongparkApplacation.getPreferences(). Each write opens an editor, stores one value and
 * calls commit(), so the write is synchronous and finished before the method returns. When the
 * preferences object is null, writes are skipped silently and reads return a fixed fallback of
 * false, "" or 0 instead of the caller's default.
 */
package com.lanlatro.epark.pub.huzhou.util;

import android.content.SharedPreferences;

import com.lanlatro.epark.pub.huzhou.global.BotongparkApplacation;

/**
 * SharedPreferences 工具类
 */
public class PrefUtils {

    /**
     * 保存boolean类型的值到SharedPreferences
     * 这个方法是通用的
     * @param key     传入的key
     * @param value   传入的value
     */
    public static void putBoolean(String key, boolean value){
        // The preferences are fetched again on each call rather than cached, so a value that
        // becomes available later in the app's life is picked up.
        SharedPreferences preferences = BotongparkApplacation.getPreferences();
        if(preferences!=null){
            // commit() writes to disk on the calling thread and its boolean result is discarded,
            // so a failed write goes unnoticed.
            preferences.edit().putBoolean(key,value).commit();
        }
    }

    /**
     * 读取指定key的boolean值，没有指定的话，返回传入的默认值
     * 这个方法是通用的
     * @param key            传入的key
     * @param defaultValue   返回的默认值
     * @return         返回boolean类型的value值
     */
    public static boolean getBoolean(String key, boolean defaultValue){
        SharedPreferences preferences = BotongparkApplacation.getPreferences();
        if(preferences!=null){
            return preferences.getBoolean(key, defaultValue);
        }
        // Reached only when preferences are null; returns false even if defaultValue is true.
        return false;
    }

    /**
     * 保存String类型的值到SharedPreferences
     * 这个方法是通用的
     * @param key     传入的key
     * @param value   传入的value
     */
    public static void putString(String key, String value){
        SharedPreferences preferences = BotongparkApplacation.getPreferences();
        if(preferences!=null){
            preferences.edit().putString(key,value).commit();
        }
    }

    /**
     * 读取指定key的String值，没有指定的话，返回传入的默认值
     * 这个方法是通用的
     * @param key            传入的key
     * @param defaultValue   返回的默认值
     * @return         返回String类型的value值
     */
    public static String getString(String key, String defaultValue){
        SharedPreferences preferences = BotongparkApplacation.getPreferences();
        if(preferences!=null){
            return preferences.getString(key, defaultValue);
        }
        // Returns "" rather than defaultValue, so a caller passing null as the default gets ""
        // here but null from the branch above.
        return "";
    }
    /**
     * 保存int类型的值到SharedPreferences
     * 这个方法是通用的
     * @param key     传入的key
     * @param value   传入的value
     */
    public static void putInt(String key, int value){
        SharedPreferences preferences =  BotongparkApplacation.getPreferences();
        if(preferences!=null){
            preferences.edit().putInt(key,value).commit();
        }
    }
    /**
     * Stores a float with the same null check and synchronous commit as putInt.
     */
    public static void putFloat(String key, float value){
        SharedPreferences preferences =  BotongparkApplacation.getPreferences();
        if(preferences!=null){
            preferences.edit().putFloat(key,value).commit();
        }
    }
    /**
     * 读取指定key的int值，没有指定的话，返回传入的默认值
     * 这个方法是通用的
     * @param key            传入的key
     * @param defaultValue   返回的默认值
     * @return         返回int类型的value值
     */
    public static int getInt(String key, int defaultValue){
        SharedPreferences preferences = BotongparkApplacation.getPreferences();
        if(preferences!=null){
            return preferences.getInt(key, defaultValue);
        }
        // Returns 0 regardless of defaultValue when preferences are unavailable.
        return 0;
    }

    public static float getFloat(String key, float defaultValue){
        SharedPreferences preferences = BotongparkApplacation.getPreferences();
        if(preferences!=null){
            return preferences.getFloat(key, defaultValue);
        }
        // The int literal 0 widens to 0.0f; defaultValue is ignored here too.
        return 0;
    }
    /**
     * 删除指定key的值
     * @param key
     */
    public static void removeString(String key){
        SharedPreferences preferences = BotongparkApplacation.getPreferences();
        if(preferences!=null){
            // remove() works by key alone, so despite the method name it deletes a value of any
            // stored type.
            preferences.edit().remove(key).commit();
        }
    }

}
