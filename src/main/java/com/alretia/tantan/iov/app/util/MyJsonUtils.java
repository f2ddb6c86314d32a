package com.alretia.tantan.iov.app.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * JSON to and from objects, through gson.
 */
public final class MyJsonUtils {
    private static final Gson GSON = new Gson();

    public static String beanToJson(Object bean) {
        return GSON.toJson(bean);
    }

    /** The JSON read as type (a class or a TypeToken's type); null when it is empty or not valid. */
    public static <T> T jsonToBean(String json, Type type) {
        if (MyTextUtils.isBlank(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            Log.e("MyJsonUtils", "jsonToBean " + type + ": " + e.getMessage());
            return null;
        }
    }
}
