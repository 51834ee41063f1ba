/*
 * Converts text to and from Base64 over UTF-8 bytes, so decodeFromBase64 gives back the string
 * that encodeToBase64 was given, including non-ASCII text.
 */
package com.hm.pass.bean;

import android.util.Base64;

import com.hm.utils.HmLogUtils;

import kotlin.text.Charsets;

/**
 * Base64编码与解码
 */
public final class PaasNetBeanKt {

    public static final String encodeToBase64(String input) {
        HmLogUtils.INSTANCE.i("encodeToBase64", "input = " + input);
        byte[] bytes = input.getBytes(Charsets.UTF_8);
        // Base64.DEFAULT: the output wraps at 76 characters and ends with a newline.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public static final String decodeFromBase64(String encoded) {
        // Android's decoder throws IllegalArgumentException on malformed input such as bad
        // padding.
        byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
        return new String(bytes, Charsets.UTF_8);
    }
}
