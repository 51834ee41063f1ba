package com.lanviza.ishome.bean.boxiot;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Groups the log entries under one date string. Both date and log go through checkNotNullParameter when built or
 * replaced.
 */
public final class HistoryListDataBean {

    private String date;

    private List<HistoryListItemBean> log;

    public HistoryListDataBean(String date, List<HistoryListItemBean> log) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(log, "log");
        this.date = date;
        this.log = log;
    }

    public final String getDate() {
        return date;
    }

    public final List<HistoryListItemBean> getLog() {
        return log;
    }

    public final void setDate(String date) {
        Intrinsics.checkNotNullParameter(date, "<set-?>");
        this.date = date;
    }

    public final void setLog(List<HistoryListItemBean> log) {
        Intrinsics.checkNotNullParameter(log, "<set-?>");
        this.log = log;
    }
}
