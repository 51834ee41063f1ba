/*
 * Carries one entry with an id, a serial string, an address string, event and app codes, a
 * creation time, a text id and a date string, all readable through getters and replaceable through
 * setters. Nothing ties these fields together: each setter changes one field alone, and no field
 * is derived from another.
 */
package com.lanviza.ishome.bean.boxiot;

import kotlin.jvm.internal.Intrinsics;

/**
 * One alarm entry. Only sn, iotAddress and date go through checkNotNullParameter; the five numeric fields are kept
 * as given.
 */
public final class AlarmListDataBean {

    private String date;

    private int id;

    private String iotAddress;

    /**
     * createTime is held as a long, unlike the other numeric fields, which are ints.
     */
    private long createTime;

    private int eventCode;

    private int appCode;

    private String sn;

    private int textId;

    /**
     * Parameter order differs from field order, with sn second and date last, so positional
     * callers must follow this signature rather than the field list. A null sn, iotAddress or date
     * makes the constructor throw before any field is set.
     */
    public AlarmListDataBean(int id, String sn, String iotAddress, int eventCode, int appCode, long createTime, int textId, String date) {
        Intrinsics.checkNotNullParameter(sn, "sn");
        Intrinsics.checkNotNullParameter(iotAddress, "iotAddress");
        Intrinsics.checkNotNullParameter(date, "date");
        this.id = id;
        this.sn = sn;
        this.iotAddress = iotAddress;
        this.eventCode = eventCode;
        this.appCode = appCode;
        this.createTime = createTime;
        this.textId = textId;
        this.date = date;
    }

    public final int getAppCode() {
        return appCode;
    }

    public final long getCreateTime() {
        return createTime;
    }

    public final String getDate() {
        return date;
    }

    public final int getEventCode() {
        return eventCode;
    }

    public final int getId() {
        return id;
    }

    public final String getIotAddress() {
        return iotAddress;
    }

    public final String getSn() {
        return sn;
    }

    public final int getTextId() {
        return textId;
    }

    public final void setAppCode(int appCode) {
        this.appCode = appCode;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final void setDate(String date) {
        Intrinsics.checkNotNullParameter(date, "<set-?>");
        this.date = date;
    }

    public final void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setIotAddress(String iotAddress) {
        Intrinsics.checkNotNullParameter(iotAddress, "<set-?>");
        this.iotAddress = iotAddress;
    }

    public final void setSn(String sn) {
        Intrinsics.checkNotNullParameter(sn, "<set-?>");
        this.sn = sn;
    }

    public final void setTextId(int textId) {
        this.textId = textId;
    }
}
