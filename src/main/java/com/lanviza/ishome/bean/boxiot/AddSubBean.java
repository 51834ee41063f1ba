/*
 * Mutable holder filled through the constructor or the setters. Nothing here checks code or data,
 * so callers read code first and must expect data to be whatever was supplied, including null.
 */
package com.lanviza.ishome.bean.boxiot;

/**
 * Reply of the add-sub-device poll: code 0 with data.result 1 means the sub-device was added.
 */
public final class AddSubBean {

    private int code;

    private String message;

    private ResultBean data;

    public AddSubBean(int code, String message, ResultBean data) {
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

    public final ResultBean getData() {
        return data;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setData(ResultBean data) {
        this.data = data;
    }
}
