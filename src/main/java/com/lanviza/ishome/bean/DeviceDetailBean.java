package com.lanviza.ishome.bean;

/**
 * Reply of the device detail request: code 0 is success and data holds the device and its tasks.
 */
public final class DeviceDetailBean {

    private int code;

    private String message;

    private DeviceDetailDataBean data;

    public DeviceDetailBean(int code, String message, DeviceDetailDataBean data) {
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

    public final DeviceDetailDataBean getData() {
        return data;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setData(DeviceDetailDataBean data) {
        this.data = data;
    }
}
