package com.lanviza.ishome.bean.iot;

import t8.l_2;

/**
 * Wraps an IotCtrl under devIOTInfoSet, the field name shared with the other setting wrappers
 * here.
 */
public final class IotAlarmCtrl {
    private IotCtrl devIOTInfoSet;

    public IotAlarmCtrl(IotCtrl iotCtrl) {
        l_2.f(iotCtrl, "devIOTInfoSet");
        this.devIOTInfoSet = iotCtrl;
    }

    public final IotCtrl getDevIOTInfoSet() {
        return this.devIOTInfoSet;
    }

    public final void setDevIOTInfoSet(IotCtrl iotCtrl) {
        l_2.f(iotCtrl, "<set-?>");
        this.devIOTInfoSet = iotCtrl;
    }
}
