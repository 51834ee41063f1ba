/*
 * Converts between objects and JSON with Gson. The shared instance serves toJson and fromJson,
 * while fromJsonArray builds its own Gson for each call. fromJson logs any failure and returns
 * null, but fromJsonArray lets parse errors propagate. GsonToBean and deSerialize are aliases of
 * fromJson.
 */
package com.lanviza.ishome.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * json工具类
 */
public abstract class JsonUtils
{
    private static final String TAG = "x";

    private static Gson gson = new Gson();

    public static String toJson(Object obj) {
        if (gson != null)
            return gson.toJson(obj);
        else
            return null;
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        T result = null;
        try {
            if (gson != null) {
                // A JSON "null" or null input yields a null result, the same as a failed parse.
                result = gson.fromJson(json, clazz);
            }
        } catch (Exception e) {
            // Any exception is swallowed after logging with tag "x", so callers cannot tell bad
            // input from a JSON null.
            Log.e(TAG, e.toString());
        }
        return result;
    }

    public static List fromJsonArray(String json, Class clazz) {
        Gson gson = new Gson();
        List deviceList = new ArrayList<>();
        // getAsJsonArray throws IllegalStateException when the root is not an array. For example,
        // "{}" fails here, while "[{},{}]" yields a two-element list.
        JsonArray jsonElements = new JsonParser().parse(json).getAsJsonArray();
        for (JsonElement element : jsonElements) {
            // Each element becomes one instance of clazz, and a JSON null element is added as a
            // null entry.
            deviceList.add(gson.fromJson(element, clazz));
        }
        return deviceList;
    }

    public static <T> T GsonToBean(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T deSerialize(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }
}
