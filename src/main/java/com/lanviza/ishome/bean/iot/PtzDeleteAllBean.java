/*
 * Holds one String in devIOTPresetDel, the same field name PtzDeleteBean uses for a
 * PtzDeleteIndex. Here the value is plain text: it is null-checked but not otherwise validated, so
 * empty text passes.
 */
package com.lanviza.ishome.bean.iot;

import kotlin.jvm.internal.Intrinsics;

public final class PtzDeleteAllBean {
    private String devIOTPresetDel;

    public PtzDeleteAllBean(String devIOTPresetDel) {
        Intrinsics.checkNotNullParameter(devIOTPresetDel, "devIOTPresetDel");
        this.devIOTPresetDel = devIOTPresetDel;
    }

    public final String getDevIOTPresetDel() {
        return this.devIOTPresetDel;
    }

    public final void setDevIOTPresetDel(String devIOTPresetDel) {
        Intrinsics.checkNotNullParameter(devIOTPresetDel, "<set-?>");
        this.devIOTPresetDel = devIOTPresetDel;
    }
}
