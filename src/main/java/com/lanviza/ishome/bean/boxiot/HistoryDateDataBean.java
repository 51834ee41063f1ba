package com.lanviza.ishome.bean.boxiot;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryDateDataBean {

    private List<String> days;

    private int num;

    /**
     * days goes through checkNotNullParameter. num is stored as given and is not tied to days.size() here.
     */
    public HistoryDateDataBean(int num, List<String> days) {
        Intrinsics.checkNotNullParameter(days, "days");
        this.num = num;
        this.days = days;
    }

    public final List<String> getDays() {
        return days;
    }

    public final int getNum() {
        return num;
    }

    public final void setDays(List<String> days) {
        Intrinsics.checkNotNullParameter(days, "<set-?>");
        this.days = days;
    }

    public final void setNum(int num) {
        this.num = num;
    }
}
