/*
 * Holds a list of IotItemBean entries and an int total, both set by the constructor and
 * replaceable through setters.
 */
package com.lanviza.ishome.bean.boxiot;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class IotListDataBean {

    private List<IotItemBean> list;

    private int total;

    public IotListDataBean(List<IotItemBean> list, int total) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.list = list;
        // total is stored as given and is not compared with list.size(), so the two may differ.
        this.total = total;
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
