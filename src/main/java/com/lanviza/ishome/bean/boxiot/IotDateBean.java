/*
 * Pairs an int code and a message string with a list of plain strings, each readable through a
 * getter and replaceable through a setter.
 */
package com.lanviza.ishome.bean.boxiot;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Response wrapper whose data is a list of plain strings. message and data go through checkNotNullParameter before
 * assignment.
 */
public final class IotDateBean {

    private int code;

    private String message;

    private List<String> data;

    public IotDateBean(int code, String message, List<String> data) {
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
     * Returns the held list itself, so edits made through it are seen by this bean.
     */
    public final List<String> getData() {
        return data;
    }

    public final String getMessage() {
        return message;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    /**
     * Rejects null with "<set-?>" as the reported name, leaving the previous list in place.
     */
    public final void setData(List<String> data) {
        Intrinsics.checkNotNullParameter(data, "<set-?>");
        this.data = data;
    }

    public final void setMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }
}
