package com.lanviza.ishome.bean.iot;

import kotlin.jvm.internal.Intrinsics;

/**
 * data and message go through checkNotNullParameter in both the constructor and the setters. code is a bare int,
 * and no value of it is treated specially here.
 */
public final class IotDeviceBean {
   private int code;
    private IotDeviceDataBean data;
    private String message;

    public IotDeviceBean(int code, IotDeviceDataBean data, String message) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(message, "message");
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
        Intrinsics.checkNotNullParameter(iotDeviceDataBean, "<set-?>");
        this.data = iotDeviceDataBean;
    }

    public final void setMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }
}
