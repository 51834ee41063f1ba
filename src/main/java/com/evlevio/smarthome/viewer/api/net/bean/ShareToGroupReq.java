package com.evlevio.smarthome.viewer.api.net.bean;

/**
 * Body of the request that joins the signed-in user to a shared group.
 */
public class ShareToGroupReq {
    private String uid;

    public ShareToGroupReq(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
