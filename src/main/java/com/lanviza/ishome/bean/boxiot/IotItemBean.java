/*
 * Holds one entry built from eleven constructor arguments, three strings (iotSn, name, sn) and
 * eight numbers, readable through getters and changeable through setters. createTime is a long
 * while deleteTime and updateTime are ints, so the three time fields do not share one width. The
 * isSos field is read through isSos() and written through setSos, both as int.
 */
package com.lanviza.ishome.bean.boxiot;

import kotlin.jvm.internal.Intrinsics;

/**
 * One device entry. Only iotSn, name and sn go through checkNotNullParameter; the eight numeric fields are stored
 * unchecked.
 */
public final class IotItemBean {

    private int alarmPush;

    private int category;

    private long createTime;

    private int deleteTime;

    private int id;

    private String iotSn;

    private int isSos;

    private int lang;

    private String name;

    private String sn;

    private int updateTime;

    /**
     * Parameter order id, iotSn, name, sn, category, lang, alarmPush, deleteTime, createTime,
     * updateTime, isSos differs from field order. createTime sits between two int arguments, and
     * an int passed there widens to long. A null iotSn, name or sn throws before the first
     * assignment.
     */
    public IotItemBean(int id, String iotSn, String name, String sn, int category, int lang, int alarmPush, int deleteTime, long createTime, int updateTime, int isSos) {
        Intrinsics.checkNotNullParameter(iotSn, "iotSn");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(sn, "sn");
        this.id = id;
        this.iotSn = iotSn;
        this.name = name;
        this.sn = sn;
        this.category = category;
        this.lang = lang;
        this.alarmPush = alarmPush;
        this.deleteTime = deleteTime;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.isSos = isSos;
    }

    public final int getAlarmPush() {
        return alarmPush;
    }

    public final int getCategory() {
        return category;
    }

    public final long getCreateTime() {
        return createTime;
    }

    public final int getDeleteTime() {
        return deleteTime;
    }

    public final int getId() {
        return id;
    }

    public final String getIotSn() {
        return iotSn;
    }

    public final int getLang() {
        return lang;
    }

    public final String getName() {
        return name;
    }

    public final String getSn() {
        return sn;
    }

    public final int getUpdateTime() {
        return updateTime;
    }

    /**
     * Named like a boolean test, but it returns the stored int as is, with no conversion to true
     * or false.
     */
    public final int isSos() {
        return isSos;
    }

    public final void setAlarmPush(int alarmPush) {
        this.alarmPush = alarmPush;
    }

    public final void setCategory(int category) {
        this.category = category;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final void setDeleteTime(int deleteTime) {
        this.deleteTime = deleteTime;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setIotSn(String iotSn) {
        Intrinsics.checkNotNullParameter(iotSn, "<set-?>");
        this.iotSn = iotSn;
    }

    public final void setLang(int lang) {
        this.lang = lang;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setSn(String sn) {
        Intrinsics.checkNotNullParameter(sn, "<set-?>");
        this.sn = sn;
    }

    /**
     * Pairs with isSos() as the setter for the isSos field, and any int is stored.
     */
    public final void setSos(int isSos) {
        this.isSos = isSos;
    }

    public final void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }
}
