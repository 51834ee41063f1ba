/*
 * Mutable holder filled through the constructor or the setters. Callers test code before reading
 * data. The holder does not validate either field, so data may be null when the request failed.
 */
package com.lanviza.ishome.bean.boxiot;

/**
 * Reply of the history-days request: code 0 is success and data holds the days that have logs.
 */
public final class HistoryDateBean {

    private int code;

    private String message;

    private HistoryDateDataBean data;

    public HistoryDateBean(int code, String message, HistoryDateDataBean data) {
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

    public final HistoryDateDataBean getData() {
        return data;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setData(HistoryDateDataBean data) {
        this.data = data;
    }
}
