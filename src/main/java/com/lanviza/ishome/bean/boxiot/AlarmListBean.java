/*
 * Holds one response made of an int code, a message string and a list of AlarmListDataBean
 * entries, set through the constructor and replaceable through setters. The message and list
 * fields are guarded against null by Kotlin's Intrinsics.checkNotNullParameter wherever they are
 * assigned, while code takes any int.
 */
package com.lanviza.ishome.bean.boxiot;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 报警列表
 */
public final class AlarmListBean {

    private int code;

    private String message;

    private List<AlarmListDataBean> data;

    /**
     * message and data go through checkNotNullParameter before any field is assigned; code is stored as given.
     */
    public AlarmListBean(int code, String message, List<AlarmListDataBean> data) {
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
     * Returns the held list itself, not a copy, so changes made through it show in this bean.
     */
    public final List<AlarmListDataBean> getData() {
        return data;
    }

    public final String getMessage() {
        return message;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setData(List<AlarmListDataBean> data) {
        Intrinsics.checkNotNullParameter(data, "<set-?>");
        this.data = data;
    }

    public final void setMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }
}
