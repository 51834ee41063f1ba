/*
 * Wraps one PushIot in a field named devIOTInfoSet. Both the constructor and the setter throw on
 * null before assigning, so the getter cannot return null through these paths.
 */
package com.lanviza.ishome.bean.iot;

import kotlin.jvm.internal.Intrinsics;

public final class IotPushSettingData {
    private PushIot devIOTInfoSet;

    public IotPushSettingData(PushIot pushIot) {
        Intrinsics.checkNotNullParameter(pushIot, "devIOTInfoSet");
        this.devIOTInfoSet = pushIot;
    }

    public final PushIot getDevIOTInfoSet() {
        return this.devIOTInfoSet;
    }

    public final void setDevIOTInfoSet(PushIot pushIot) {
        Intrinsics.checkNotNullParameter(pushIot, "<set-?>");
        this.devIOTInfoSet = pushIot;
    }
}
