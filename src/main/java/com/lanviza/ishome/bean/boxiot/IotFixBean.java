/*
 * Holds one response of an int code, a message string and a list of IotFixListBean entries. The
 * constructor takes code, message and data in that order even though data is declared first. The
 * message and list must be non-null when built or replaced.
 */
package com.lanviza.ishome.bean.boxiot;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class IotFixBean {

    private List<IotFixListBean> data;

    private int code;

    private String message;

    public IotFixBean(int code, String message, List<IotFixListBean> data) {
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
     * Returns the held list itself, not a copy.
     */
    public final List<IotFixListBean> getData() {
        return data;
    }

    public final String getMessage() {
        return message;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setData(List<IotFixListBean> data) {
        Intrinsics.checkNotNullParameter(data, "<set-?>");
        this.data = data;
    }

    public final void setMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }
}
