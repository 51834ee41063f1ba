/*
 * Wraps a single SensitivityBean under the name cryDetect. The constructor and setter both reject
 * null through Intrinsics.checkNotNullParameter, so getCryDetect never returns null for instances
 * built this way.
 */
package com.lanviza.ishome.bean;

import kotlin.jvm.internal.Intrinsics;

public final class CryDetectBean {

    private SensitivityBean cryDetect;

    public CryDetectBean(SensitivityBean cryDetect) {
        Intrinsics.checkNotNullParameter(cryDetect, "cryDetect");
        this.cryDetect = cryDetect;
    }

    public final SensitivityBean getCryDetect() {
        return this.cryDetect;
    }

    public final void setCryDetect(SensitivityBean cryDetect) {
        Intrinsics.checkNotNullParameter(cryDetect, "<set-?>");
        this.cryDetect = cryDetect;
    }

}
