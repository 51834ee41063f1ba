package com.lanviza.ishome.bean.iot;

import t8.l_2;

/**
 * The field named IOTChildInfo holds an IOTChildInfonfoSet, not an IOTChildInfo.
 */
public final class IOTChildModifyInfo {
    private IOTChildInfonfoSet IOTChildInfo;

    public IOTChildModifyInfo(IOTChildInfonfoSet iOTChildInfonfoSet) {
        l_2.f(iOTChildInfonfoSet, "IOTChildInfo");
        this.IOTChildInfo = iOTChildInfonfoSet;
    }

    public final IOTChildInfonfoSet getIOTChildInfo() {
        return this.IOTChildInfo;
    }

    public final void setIOTChildInfo(IOTChildInfonfoSet iOTChildInfonfoSet) {
        l_2.f(iOTChildInfonfoSet, "<set-?>");
        this.IOTChildInfo = iOTChildInfonfoSet;
    }
}
