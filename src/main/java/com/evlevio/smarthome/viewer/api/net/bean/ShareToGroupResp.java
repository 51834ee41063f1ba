/*
 * Response bean with a numeric result code and a text description; code stays 0 until set, so only
 * an explicit 1000 counts as success.
 */
package com.evlevio.smarthome.viewer.api.net.bean;

/**
 * Answer to ShareToGroupReq; code 1000 is success.
 */
public class ShareToGroupResp {
    private int code;
    private String desc;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
