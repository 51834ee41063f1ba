/*
 * Holds one response of an int code, a message string and a list of HistoryListDataBean groups,
 * each group holding log entries under a date. The message and list must be non-null when built or
 * replaced, while code takes any int.
 */
package com.lanviza.ishome.bean.boxiot;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryListBean {

    private int code;

    private List<HistoryListDataBean> data;

    private String message;

    public HistoryListBean(int code, String message, List<HistoryListDataBean> data) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(data, "data");
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public final int getCode() {
        return code;
    }

    /**
     * Returns the held list, not a copy, so edits to it change this bean's data.
     */
    public final List<HistoryListDataBean> getData() {
        return data;
    }

    public final String getMessage() {
        return message;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setData(List<HistoryListDataBean> data) {
        Intrinsics.checkNotNullParameter(data, "<set-?>");
        this.data = data;
    }

    public final void setMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }
}
