/*
 * Two String compile-time constants; callers inline their text, so changing either one needs those
 * callers recompiled.
 */
package com.lanviza.ishome.bean;

public final class ShareBeanKt {
    public static final String MODE_TERM = "term";
    public static final String TYPE_BRING = "bring";
}
