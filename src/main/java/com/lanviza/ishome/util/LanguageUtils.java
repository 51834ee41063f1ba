package com.lanviza.ishome.util;

import android.content.Context;

import java.util.Locale;

public abstract class LanguageUtils {

    /**
     * The app's current language as language-country, e.g. "zh-CN" or "en-US"; just the language
     * when the locale has no country.
     */
    public static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        String country = locale.getCountry();
        return country.isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + country;
    }
}
