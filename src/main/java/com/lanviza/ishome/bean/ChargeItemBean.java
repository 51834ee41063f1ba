/*
 * Response wrapper pairing an integer code with a ChargeItemDataBean payload that carries the flow
 * lists; either field can be replaced through its setter.
 */
package com.lanviza.ishome.bean;

public final class ChargeItemBean {
    private int code;
    private ChargeItemDataBean data;

    public ChargeItemBean(int code, ChargeItemDataBean data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public ChargeItemDataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(ChargeItemDataBean data) {
        this.data = data;
    }
}
