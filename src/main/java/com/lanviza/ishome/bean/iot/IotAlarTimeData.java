/*
 * Wraps one AlarmTime in a field named devIOTInfoSet. Both the constructor and the setter throw on
 * null, and the wrapped object is shared, not copied.
 */
package com.lanviza.ishome.bean.iot;

import kotlin.jvm.internal.Intrinsics;

public final class IotAlarTimeData {
    private AlarmTime devIOTInfoSet;

    public IotAlarTimeData(AlarmTime alarmTime) {
        Intrinsics.checkNotNullParameter(alarmTime, "devIOTInfoSet");
        this.devIOTInfoSet = alarmTime;
    }

    public final AlarmTime getDevIOTInfoSet() {
        return this.devIOTInfoSet;
    }

    public final void setDevIOTInfoSet(AlarmTime alarmTime) {
        Intrinsics.checkNotNullParameter(alarmTime, "<set-?>");
        this.devIOTInfoSet = alarmTime;
    }
}
