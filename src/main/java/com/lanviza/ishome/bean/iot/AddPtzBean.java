/*
 * Wraps one AddPtz in the field devIOTPreset. The constructor and the setter both reject null, so
 * through these methods getDevIOTPreset cannot return null.
 */
package com.lanviza.ishome.bean.iot;

import kotlin.jvm.internal.Intrinsics;

public final class AddPtzBean {
    private AddPtz devIOTPreset;

    public AddPtzBean(AddPtz addPtz) {
        Intrinsics.checkNotNullParameter(addPtz, "devIOTPreset");
        this.devIOTPreset = addPtz;
    }

    public final AddPtz getDevIOTPreset() {
        return this.devIOTPreset;
    }

    public final void setDevIOTPreset(AddPtz addPtz) {
        Intrinsics.checkNotNullParameter(addPtz, "<set-?>");
        this.devIOTPreset = addPtz;
    }
}
