/*
 * Carries a generic result made of an errorCode, a message and a success flag, built from a
 * CmdMessage2 by parse or filled in through setters.
 */
package com.lanviza.ishome.bean;

import app.network.CmdMessage2;

public class CommonBean {
    private String errorCode;
    private String msg;
    private boolean success;

    /**
     * Reads the values under the keys "errorCode", "msg" and "success" into a new bean; what a
     * missing key yields depends on CmdMessage2.
     */
    public static CommonBean parse(CmdMessage2 message) {
        CommonBean bean = new CommonBean();
        bean.setErrorCode(message.getString("errorCode"));
        bean.setMsg(message.getString("msg"));
        bean.setSuccess(message.getBoolean("success"));
        return bean;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
