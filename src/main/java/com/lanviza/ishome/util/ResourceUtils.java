/*
 * Reads colours and strings from the application context, and falls back to 0 or an empty string
 * when the application instance is null.
 */
package com.lanviza.ishome.util;

import android.content.Context;

import com.lanviza.ishome.MyApp;

/**
 * 获取资源的Utils
 */
public abstract class ResourceUtils {

    public static final int getColorOrDefault(int colorId) {
        Context app = MyApp.Companion.getInstance();
        if (app != null) {
            return app.getColor(colorId);
        }
        return 0;
    }

    public static final String getStringOrEmpty(int stringId) {
        Context app = MyApp.Companion.getInstance();
        String result = "";
        if (app != null) {
            String getResult = app.getString(stringId);
            if (getResult != null) {
                result = getResult;
            }
        }
        return result;
    }

    /**
     * Same result as getStringOrEmpty, so it never returns null.
     */
    public static final String getString(int stringId) {
        return getStringOrEmpty(stringId);
    }
}
