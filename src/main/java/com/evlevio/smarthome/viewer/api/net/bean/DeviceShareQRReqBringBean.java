/*
 * Holds the gid and gtoken that DeviceShareQRReq carries in its bring field; both start as null
 * and are not checked.
 */
package com.evlevio.smarthome.viewer.api.net.bean;

public class DeviceShareQRReqBringBean {
    private String gid;
    private String gtoken;

    public String getGid() {
        return gid;
    }

    public String getGtoken() {
        return gtoken;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setGtoken(String gtoken) {
        this.gtoken = gtoken;
    }
}
