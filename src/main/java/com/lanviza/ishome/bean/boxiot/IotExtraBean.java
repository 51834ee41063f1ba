/*
 * Holds an int app code and three strings, iotAddress, sn and uid, set by the constructor and
 * changed by setters. It carries the same four fields as ExtrasBean, but its constructor takes the
 * app code first rather than uid first, so the two cannot be swapped by argument position.
 */
package com.lanviza.ishome.bean.boxiot;

import kotlin.jvm.internal.Intrinsics;

public final class IotExtraBean {

    private int appCode;

    private String iotAddress;

    private String sn;

    private String uid;

    public IotExtraBean(int appCode, String iotAddress, String sn, String uid) {
        // The three String arguments are checked before any assignment, and appCode, being an int,
        // needs no check.
        Intrinsics.checkNotNullParameter(iotAddress, "iotAddress");
        Intrinsics.checkNotNullParameter(sn, "sn");
        Intrinsics.checkNotNullParameter(uid, "uid");
        this.appCode = appCode;
        this.iotAddress = iotAddress;
        this.sn = sn;
        this.uid = uid;
    }

    public final int getAppCode() {
        return appCode;
    }

    public final String getIotAddress() {
        return iotAddress;
    }

    public final String getSn() {
        return sn;
    }

    public final String getUid() {
        return uid;
    }

    public final void setAppCode(int appCode) {
        this.appCode = appCode;
    }

    public final void setIotAddress(String iotAddress) {
        Intrinsics.checkNotNullParameter(iotAddress, "<set-?>");
        this.iotAddress = iotAddress;
    }

    public final void setSn(String sn) {
        Intrinsics.checkNotNullParameter(sn, "<set-?>");
        this.sn = sn;
    }

    public final void setUid(String uid) {
        Intrinsics.checkNotNullParameter(uid, "<set-?>");
        this.uid = uid;
    }
}
