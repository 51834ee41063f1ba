package com.lanviza.ishome.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

public abstract class GsonUtils {
    /**
     * With HTML escaping off, characters like <, > and & are written literally rather than as
     * unicode escapes.
     */
    private static final Gson gson = new GsonBuilder()
            .disableHtmlEscaping()
            .create();

    /**
     * Only malformed JSON is caught and turned into null; other exceptions reach the caller.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return  gson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String toJson(Object o) {
        return gson.toJson(o);
    }

    public static <T> T deSerialize(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }
}
