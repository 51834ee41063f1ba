/*
 * Carries a reply envelope of message, code, and a string data field holding the passed-through
 * request id.
 */
package com.lanviza.ishome.bean.saas;

public final class SaasOpenBean {

    private String msg;

    private int code;

    // 透传的 请求标识cmdId（字符串）
    private String data;

    /**
     * The order is msg, code, data; swapping msg and data still compiles since both are String, so
     * match the order carefully.
     */
    public SaasOpenBean(String msg, int code, String data) {
        this.msg = msg;
        this.code = code;
        this.data = data;
    }

    public final int getCode() {
        return code;
    }

    public final String getData() {
        return data;
    }

    public final String getMsg() {
        return msg;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setData(String data) {
        this.data = data;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }
}
