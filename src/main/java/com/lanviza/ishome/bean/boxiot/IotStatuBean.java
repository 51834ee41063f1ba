/*
 * Holds an int status with a device_sn string and a uid string, set by the constructor and changed
 * one at a time through setters. The getter and setter for device_sn keep the underscore, as
 * getDevice_sn and setDevice_sn.
 */
package com.lanviza.ishome.bean.boxiot;

import kotlin.jvm.internal.Intrinsics;

public final class IotStatuBean {

    private String device_sn;

    private int status;

    private String uid;

    /**
     * device_sn and uid go through checkNotNullParameter; status is stored unchecked.
     */
    public IotStatuBean(int status, String device_sn, String uid) {
        Intrinsics.checkNotNullParameter(device_sn, "device_sn");
        Intrinsics.checkNotNullParameter(uid, "uid");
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
        // A null device_sn throws here, leaving the previous value.
        Intrinsics.checkNotNullParameter(device_sn, "<set-?>");
        this.device_sn = device_sn;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setUid(String uid) {
        Intrinsics.checkNotNullParameter(uid, "<set-?>");
        this.uid = uid;
    }
}
