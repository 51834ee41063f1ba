/*
 * Wraps one ExitIot in a field named devIOTInfoSet. Writes through the constructor or the setter
 * reject null, and the ExitIot is stored by reference.
 */
package com.lanviza.ishome.bean.iot;

import kotlin.jvm.internal.Intrinsics;

public final class IotExitSettingData {
    private ExitIot devIOTInfoSet;

    public IotExitSettingData(ExitIot exitIot) {
        Intrinsics.checkNotNullParameter(exitIot, "devIOTInfoSet");
        this.devIOTInfoSet = exitIot;
    }

    public final ExitIot getDevIOTInfoSet() {
        return this.devIOTInfoSet;
    }

    public final void setDevIOTInfoSet(ExitIot exitIot) {
        Intrinsics.checkNotNullParameter(exitIot, "<set-?>");
        this.devIOTInfoSet = exitIot;
    }
}
