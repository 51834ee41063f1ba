package com.lanviza.ishome.bean.boxiot;

import t8.l_2;

/**
 * Status of one device. device_sn keeps its underscore in both the field and the accessor names.
 */
public final class IotStatuBean {

    private String device_sn;

    private int status;

    private String uid;

    /**
     * device_sn and uid go through l_2.f; status is stored unchecked.
     */
    public IotStatuBean(int status, String device_sn, String uid) {
        l_2.f(device_sn, "device_sn");
        l_2.f(uid, "uid");
        this.status = status;
        this.device_sn = device_sn;
        this.uid = uid;
    }

    public final String getDevice_sn() {
        return device_sn;
    }

    public final int getStatus() {
        return status;
    }

    public final String getUid() {
        return uid;
    }

    public final void setDevice_sn(String device_sn) {
        l_2.f(device_sn, "<set-?>");
        this.device_sn = device_sn;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setUid(String uid) {
        l_2.f(uid, "<set-?>");
        this.uid = uid;
    }
}
