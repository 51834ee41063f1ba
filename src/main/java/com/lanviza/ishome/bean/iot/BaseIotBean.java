package com.lanviza.ishome.bean.iot;

/**
 * Reply of an IoT request that carries no data: code 0 is success, message tells why not.
 */
public final class BaseIotBean {

    private int code;

    private String message;

    public BaseIotBean(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public final int getCode() {
        return code;
    }

    public final String getMessage() {
        return message;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setMessage(String message) {
        this.message = message;
    }
}
