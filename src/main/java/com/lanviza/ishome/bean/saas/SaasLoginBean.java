/*
 * Carries the login reply envelope: a code, a message, and a nested SaasLogin holding the token.
 */
package com.lanviza.ishome.bean.saas;

import java.io.Serializable;

/**
 * {
 * "code": 0,
 * "data": {
 * "access_token": "string",
 * "expires_in": 0
 * },
 * "msg": "string"
 * }
 */
public final class SaasLoginBean implements Serializable {


    private int code;

    /**
     * May be null; nothing here ties code to whether data is present, so check both before reading
     * the token.
     */
    private SaasLogin data;

    private String msg;

    /**
     * Arguments run code, data, msg, unlike SaasOpenBean, which takes msg first.
     */
    public SaasLoginBean(int code, SaasLogin data, String msg) {
        this.code = code;
        this.data = data;
        this.msg = msg;
    }

    public final int getCode() {
        return code;
    }

    public final SaasLogin getData() {
        return data;
    }

    public final String getMsg() {
        return msg;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setData(SaasLogin data) {
        this.data = data;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }
}
