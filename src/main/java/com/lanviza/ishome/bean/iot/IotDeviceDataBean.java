/*
 * Pairs an int total with a list of IotItemBean. The total is stored separately and is never
 * derived from or checked against the list size.
 */
package com.lanviza.ishome.bean.iot;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class IotDeviceDataBean {
   private  List<IotItemBean> list;
   private int total;

    public IotDeviceDataBean(int total, List<IotItemBean> list) {
        // Only the list is null-checked, so an empty list with a nonzero total is accepted.
        Intrinsics.checkNotNullParameter(list, "list");
        this.total = total;
        this.list = list;
    }

    public final List<IotItemBean> getList() {
        return list;
    }

    public final int getTotal() {
        return total;
    }

    public final void setList(List<IotItemBean> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.list = list;
    }

    public final void setTotal(int total) {
        this.total = total;
    }
}
