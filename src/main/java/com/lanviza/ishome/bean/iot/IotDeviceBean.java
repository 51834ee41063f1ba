package com.lanviza.ishome.bean.iot;

import t8.l_2;

/**
 * data and message go through l_2.f in both the constructor and the setters. code is a bare int,
 * and no value of it is treated specially here.
 */
public final class IotDeviceBean {
   private int code;
    private IotDeviceDataBean data;
    private String message;

    public IotDeviceBean(int code, IotDeviceDataBean data, String message) {
        l_2.f(data, "data");
        l_2.f(message, "message");
        this.code = code;
        this.data = data;
        this.message = message;
    }

    public final int getCode() {
        return code;
    }

    public final IotDeviceDataBean getData() {
        return data;
    }

    public final String getMessage() {
        return message;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setData(IotDeviceDataBean iotDeviceDataBean) {
        l_2.f(iotDeviceDataBean, "<set-?>");
        this.data = iotDeviceDataBean;
    }

    public final void setMessage(String message) {
        l_2.f(message, "<set-?>");
        this.message = message;
    }
}
