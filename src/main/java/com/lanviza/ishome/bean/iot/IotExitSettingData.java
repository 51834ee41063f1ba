package com.lanviza.ishome.bean.iot;

import t8.l_2;

/**
 * Wraps an ExitIot under devIOTInfoSet. It has the same shape as IotEnterData with a different
 * payload.
 */
public final class IotExitSettingData {
    private ExitIot devIOTInfoSet;

    public IotExitSettingData(ExitIot exitIot) {
        l_2.f(exitIot, "devIOTInfoSet");
        this.devIOTInfoSet = exitIot;
    }

    public final ExitIot getDevIOTInfoSet() {
        return this.devIOTInfoSet;
    }

    public final void setDevIOTInfoSet(ExitIot exitIot) {
        l_2.f(exitIot, "<set-?>");
        this.devIOTInfoSet = exitIot;
    }
}
