/*
 * Wraps one EnterIot in a field named devIOTInfoSet. The constructor and setter throw on null, and
 * the EnterIot is held by reference, not copied.
 */
package com.lanviza.ishome.bean.iot;

import kotlin.jvm.internal.Intrinsics;

public final class IotEnterData {
    private EnterIot devIOTInfoSet;

    public IotEnterData(EnterIot enterIot) {
        Intrinsics.checkNotNullParameter(enterIot, "devIOTInfoSet");
        this.devIOTInfoSet = enterIot;
    }

    public final EnterIot getDevIOTInfoSet() {
        return this.devIOTInfoSet;
    }

    public final void setDevIOTInfoSet(EnterIot enterIot) {
        Intrinsics.checkNotNullParameter(enterIot, "<set-?>");
        this.devIOTInfoSet = enterIot;
    }
}
