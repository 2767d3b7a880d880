package com.bytedance.im.imcloud.internal.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The SDK's shared Gson.
 */
public class GsonUtil {
    public static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Null when the text is not JSON of that type.
     */
    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            IMLog.e("GsonUtil fromJson fail", e);
            return null;
        }
    }
}
