/*
 * Wraps one IotCtrl in a field named devIOTInfoSet and null-checks it on every write. Changes made
 * to that IotCtrl through other references show through the getter.
 */
package com.lanviza.ishome.bean.iot;

import kotlin.jvm.internal.Intrinsics;

public final class IotAlarmCtrl {
    private IotCtrl devIOTInfoSet;

    public IotAlarmCtrl(IotCtrl iotCtrl) {
        Intrinsics.checkNotNullParameter(iotCtrl, "devIOTInfoSet");
        this.devIOTInfoSet = iotCtrl;
    }

    public final IotCtrl getDevIOTInfoSet() {
        return this.devIOTInfoSet;
    }

    public final void setDevIOTInfoSet(IotCtrl iotCtrl) {
        Intrinsics.checkNotNullParameter(iotCtrl, "<set-?>");
        this.devIOTInfoSet = iotCtrl;
    }
}
