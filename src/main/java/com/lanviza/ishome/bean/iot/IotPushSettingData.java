package com.lanviza.ishome.bean.iot;

import t8.l_2;

/**
 * Wraps a PushIot under devIOTInfoSet. The setter drops the old PushIot reference.
 */
public final class IotPushSettingData {
    private PushIot devIOTInfoSet;

    public IotPushSettingData(PushIot pushIot) {
        l_2.f(pushIot, "devIOTInfoSet");
        this.devIOTInfoSet = pushIot;
    }

    public final PushIot getDevIOTInfoSet() {
        return this.devIOTInfoSet;
    }

    public final void setDevIOTInfoSet(PushIot pushIot) {
        l_2.f(pushIot, "<set-?>");
        this.devIOTInfoSet = pushIot;
    }
}
