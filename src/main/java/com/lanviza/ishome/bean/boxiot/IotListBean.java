/*
 * Mutable holder filled through the constructor or the setters. No field is validated here, so a
 * caller checks code and then guards against a null data before reading the page.
 */
package com.lanviza.ishome.bean.boxiot;

/**
 * Reply of the IoT sub-device list request: code 0 is success and data holds the page.
 */
public final class IotListBean {

    private int code;

    private String message;

    private IotListDataBean data;

    public IotListBean(int code, String message, IotListDataBean data) {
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

    public final IotListDataBean getData() {
        return data;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setData(IotListDataBean data) {
        this.data = data;
    }
}
