/*
 * Mutable request holder pairing a gid with a utoken; a field that is never set stays null.
 */
package com.evlevio.smarthome.viewer.api.net.bean;

public class HumanOwnerChangeReq {
    private String gid;
    private String utoken;

    public String getGid() {
        return gid;
    }

    public String getUtoken() {
        return utoken;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setUtoken(String utoken) {
        this.utoken = utoken;
    }
}
