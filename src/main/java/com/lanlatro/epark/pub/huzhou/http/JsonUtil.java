/*
 * Turns a JSON string into an instance of the given class through one shared Gson.
 */
package com.lanlatro.epark.pub.huzhou.http;

import com.google.gson.Gson;

/**
 * 服务器返回的JSON解析为实体类
 */
public final class JsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
