/*
 * Holds a uid, a serial string, an int app code and an address string, set together by the
 * constructor and changed one at a time by setters. Each String setter rejects null through
 * Kotlin's Intrinsics.checkNotNullParameter, reporting the parameter as "<set-?>", while
 * setAppCode accepts any int.
 */
package com.lanviza.ishome.bean.boxiot;

import kotlin.jvm.internal.Intrinsics;

public final class ExtrasBean {

    private int appCode;

    private String iotAddress;

    private String sn;

    private String uid;

    /**
     * Every String argument goes through checkNotNullParameter; appCode is stored with no check.
     */
    public ExtrasBean(String uid, String sn, int appCode, String iotAddress) {
        // Checks run in the order uid, sn, iotAddress, so with several null arguments the error
        // names the first of these.
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(sn, "sn");
        Intrinsics.checkNotNullParameter(iotAddress, "iotAddress");
        this.uid = uid;
        this.sn = sn;
        this.appCode = appCode;
        this.iotAddress = iotAddress;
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
