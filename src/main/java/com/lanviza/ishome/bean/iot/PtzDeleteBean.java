/*
 * Wraps one PtzDeleteIndex in devIOTPresetDel, a field that PtzDeleteAllBean holds as a String
 * instead. The constructor and setter reject null before assigning.
 */
package com.lanviza.ishome.bean.iot;

import kotlin.jvm.internal.Intrinsics;

public final class PtzDeleteBean {
    private PtzDeleteIndex devIOTPresetDel;

    public PtzDeleteBean(PtzDeleteIndex ptzDeleteIndex) {
        Intrinsics.checkNotNullParameter(ptzDeleteIndex, "devIOTPresetDel");
        this.devIOTPresetDel = ptzDeleteIndex;
    }

    public final PtzDeleteIndex getDevIOTPresetDel() {
        return this.devIOTPresetDel;
    }

    /**
     * A null argument throws and leaves the current value unchanged.
     */
    public final void setDevIOTPresetDel(PtzDeleteIndex ptzDeleteIndex) {
        Intrinsics.checkNotNullParameter(ptzDeleteIndex, "<set-?>");
        this.devIOTPresetDel = ptzDeleteIndex;
    }
}
