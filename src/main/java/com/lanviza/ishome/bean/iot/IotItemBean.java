/*
 * Mutable record of one item with eleven fields: five Strings (uid, createTime, name, remark, sn)
 * and six ints. Each String is null-checked in the constructor and again in its setter, while the
 * ints accept any value. createTime is kept as a String and deleteTime as an int, and nothing here
 * parses or compares them.
 */
package com.lanviza.ishome.bean.iot;

import kotlin.jvm.internal.Intrinsics;

public final class IotItemBean {
    private int alarmPush;
    private String createTime;
    private int deleteTime;
    private int id;
    private int iotCapability;
    private int model;
    private String name;
    private  String remark;
    private  String sn;
    private int status;
    private String uid;

    /**
     * Parameter order is uid, createTime, deleteTime, iotCapability, name, remark, model, id, sn,
     * status, alarmPush, which differs from the field order. With six ints among eleven positional
     * arguments, a swap between two ints still compiles.
     */
    public IotItemBean(String uid, String createTime, int deleteTime, int iotCapability, String name, String remark, int model, int id, String sn, int status, int alarmPush) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(createTime, "createTime");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(remark, "remark");
        // All five checks run before the first assignment, so a null in any String argument throws
        // with no field set.
        Intrinsics.checkNotNullParameter(sn, "sn");
        this.uid = uid;
        this.createTime = createTime;
        this.deleteTime = deleteTime;
        this.iotCapability = iotCapability;
        this.name = name;
        this.remark = remark;
        this.model = model;
        this.id = id;
        this.sn = sn;
        this.status = status;
        this.alarmPush = alarmPush;
    }

    /**
     * alarmPush is a bare int, like PushIot's alarm_push, and no code here converts between the
     * two.
     */
    public final int getAlarmPush() {
        return this.alarmPush;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final int getDeleteTime() {
        return this.deleteTime;
    }

    public final int getId() {
        return this.id;
    }

    /**
     * Returns a bare int; nothing here ties it to the IOTCapability class.
     */
    public final int getIotCapability() {
        return this.iotCapability;
    }

    public final int getModel() {
        return this.model;
    }

    public final String getName() {
        return this.name;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final String getSn() {
        return this.sn;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getUid() {
        return this.uid;
    }

    public final void setAlarmPush(int alarmPush) {
        this.alarmPush = alarmPush;
    }

    /**
     * A null value throws before the assignment, leaving the old createTime in place.
     */
    public final void setCreateTime(String createTime) {
        Intrinsics.checkNotNullParameter(createTime, "<set-?>");
        this.createTime = createTime;
    }

    public final void setDeleteTime(int deleteTime) {
        this.deleteTime = deleteTime;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setIotCapability(int iotCapability) {
        this.iotCapability = iotCapability;
    }

    public final void setModel(int model) {
        this.model = model;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setRemark(String remark) {
        Intrinsics.checkNotNullParameter(remark, "<set-?>");
        this.remark = remark;
    }

    public final void setSn(String sn) {
        Intrinsics.checkNotNullParameter(sn, "<set-?>");
        this.sn = sn;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setUid(String uid) {
        Intrinsics.checkNotNullParameter(uid, "<set-?>");
        this.uid = uid;
    }
}
