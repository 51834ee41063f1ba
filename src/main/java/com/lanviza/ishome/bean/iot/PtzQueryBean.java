/*
 * Holds one String, devIOTPresetGet, which the constructor and setter null-check. Empty or any
 * other non-null text is stored as given, with no parsing.
 */
package com.lanviza.ishome.bean.iot;

import kotlin.jvm.internal.Intrinsics;

public final class PtzQueryBean {
    private String devIOTPresetGet;

    public PtzQueryBean(String devIOTPresetGet) {
        Intrinsics.checkNotNullParameter(devIOTPresetGet, "devIOTPresetGet");
        this.devIOTPresetGet = devIOTPresetGet;
    }

    public final String getDevIOTPresetGet() {
        return this.devIOTPresetGet;
    }

    public final void setDevIOTPresetGet(String devIOTPresetGet) {
        Intrinsics.checkNotNullParameter(devIOTPresetGet, "<set-?>");
        this.devIOTPresetGet = devIOTPresetGet;
    }
}
