/*
 * Wraps one IOTChildInfonfoSet in a field named IOTChildInfo. The constructor and setter reject
 * null, so getIOTChildInfo returns non-null as long as only these methods write the field.
 */
package com.lanviza.ishome.bean.iot;

import kotlin.jvm.internal.Intrinsics;

public final class IOTChildModifyInfo {
    private IOTChildInfonfoSet IOTChildInfo;

    public IOTChildModifyInfo(IOTChildInfonfoSet iOTChildInfonfoSet) {
        Intrinsics.checkNotNullParameter(iOTChildInfonfoSet, "IOTChildInfo");
        this.IOTChildInfo = iOTChildInfonfoSet;
    }

    public final IOTChildInfonfoSet getIOTChildInfo() {
        return this.IOTChildInfo;
    }

    public final void setIOTChildInfo(IOTChildInfonfoSet iOTChildInfonfoSet) {
        Intrinsics.checkNotNullParameter(iOTChildInfonfoSet, "<set-?>");
        this.IOTChildInfo = iOTChildInfonfoSet;
    }
}
