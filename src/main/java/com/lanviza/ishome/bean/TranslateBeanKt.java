/*
 * One String compile-time constant that callers inline, so changing its text needs those callers
 * recompiled.
 */
package com.lanviza.ishome.bean;

public final class TranslateBeanKt {
    public static final String REL_TYPE_SELF = "self";
}
