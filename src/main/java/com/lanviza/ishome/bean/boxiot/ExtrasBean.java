package com.lanviza.ishome.bean.boxiot;

import t8.l_2;

/**
 * Holds the same four fields as IotExtraBean, but this constructor takes uid, sn, appCode,
 * iotAddress in that order.
 */
public final class ExtrasBean {

    private int appCode;

    private String iotAddress;

    private String sn;

    private String uid;

    /**
     * Every String argument goes through l_2.f; appCode is stored with no check.
     */
    public ExtrasBean(String uid, String sn, int appCode, String iotAddress) {
        l_2.f(uid, "uid");
        l_2.f(sn, "sn");
        l_2.f(iotAddress, "iotAddress");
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
        l_2.f(iotAddress, "<set-?>");
        this.iotAddress = iotAddress;
    }

    public final void setSn(String sn) {
        l_2.f(sn, "<set-?>");
        this.sn = sn;
    }

    public final void setUid(String uid) {
        l_2.f(uid, "<set-?>");
        this.uid = uid;
    }
}
