/*
 * Holds one device record of eleven fields: identifiers, name, remark, model, status, push and
 * capability ints, and creation and deletion times kept as strings. Each field is set by the
 * constructor and exposed through a final getter and setter, with no validation. Unlike Device, it
 * does not override equals or hashCode, so two instances compare by reference.
 */
package com.lanviza.ishome.bean;

public final class DeviceBean {
    private int alarmPush;
    private String createTime;
    private String deleteTime;
    private int id;
    private int iotCapability;
    private String name;
    private String remark;
    private int model;
    private String sn;
    private int status;
    private String uid;

    /**
     * Parameter order differs from field order: uid comes first, id is eighth and alarmPush is
     * last. Several neighbouring parameters share a type, such as uid, createTime and deleteTime,
     * name and remark, model and id, and status and alarmPush. Swapping two of them compiles and
     * silently mixes up the values.
     */
    public DeviceBean(String uid, String createTime, String deleteTime, int iotCapability, String name, String remark, int model, int id, String sn, int status, int alarmPush) {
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

    public final int getAlarmPush() {
        return this.alarmPush;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final String getDeleteTime() {
        return this.deleteTime;
    }

    public final int getId() {
        return this.id;
    }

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

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final void setDeleteTime(String deleteTime) {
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
        this.name = name;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void setSn(String sn) {
        this.sn = sn;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }
}
