package com.lanviza.ishome.bean.iot;

import t8.l_2;

/**
 * Wraps an EnterIot under devIOTInfoSet. The enter and exit wrappers differ only in payload type.
 */
public final class IotEnterData {
    private EnterIot devIOTInfoSet;

    public IotEnterData(EnterIot enterIot) {
        l_2.f(enterIot, "devIOTInfoSet");
        this.devIOTInfoSet = enterIot;
    }

    public final EnterIot getDevIOTInfoSet() {
        return this.devIOTInfoSet;
    }

    public final void setDevIOTInfoSet(EnterIot enterIot) {
        l_2.f(enterIot, "<set-?>");
        this.devIOTInfoSet = enterIot;
    }
}
