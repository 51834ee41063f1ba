/*
 * Pairs an int count, IOTChildNum, with a list of IOTChildInfo. The two are set independently, so
 * nothing keeps the count equal to the list size.
 */
package com.lanviza.ishome.bean.iot;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class IOTChildInfoInfoGet {
    private List<IOTChildInfo> IOTChildInfo;
    private int IOTChildNum;

    public IOTChildInfoInfoGet(int childNum, List<IOTChildInfo> list) {
        // Only the list is null-checked. The count may be any int, and an empty list is accepted.
        Intrinsics.checkNotNullParameter(list, "IOTChildInfo");
        this.IOTChildNum = childNum;
        this.IOTChildInfo = list;
    }

    public final List<IOTChildInfo> getIOTChildInfo() {
        return this.IOTChildInfo;
    }

    public final int getIOTChildNum() {
        return this.IOTChildNum;
    }

    public final void setIOTChildInfo(List<IOTChildInfo> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.IOTChildInfo = list;
    }

    public final void setIOTChildNum(int childNum) {
        this.IOTChildNum = childNum;
    }
}
