/*
 * Mutable holder filled through the constructor or the setters. It does no checking of its own, so
 * a caller tests code before trusting data, which is passed through exactly as supplied, null
 * included.
 */
package com.lanviza.ishome.bean.boxiot;

/**
 * Reply of a sub-device change: code 0 with data.result 1 means the change was made.
 */
public final class BaseResultBean {

    private int code;

    private String message;

    private BaseResultDataBean data;

    public BaseResultBean(int code, String message, BaseResultDataBean data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public final int getCode() {
        return code;
    }

    public final String getMessage() {
        return message;
    }

    public final BaseResultDataBean getData() {
        return data;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setData(BaseResultDataBean data) {
        this.data = data;
    }
}
