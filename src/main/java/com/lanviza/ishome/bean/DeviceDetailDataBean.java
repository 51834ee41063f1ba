/*
 * Pairs one DeviceBean with its list of TaskBean entries. The list reference is stored and
 * returned as it is, so changes made through either side show in both, and a null list stays null.
 */
package com.lanviza.ishome.bean;

import java.util.List;

/**
 * Describe:设备详情
 */
public final class DeviceDetailDataBean {
    private DeviceBean device;
    private List<TaskBean> task;

    public DeviceDetailDataBean(List<TaskBean> task, DeviceBean device) {
        this.task = task;
        this.device = device;
    }

    public final DeviceBean getDevice() {
        return this.device;
    }

    public final List<TaskBean> getTask() {
        return this.task;
    }

    public final void setDevice(DeviceBean device) {
        this.device = device;
    }

    public final void setTask(List<TaskBean> task) {
        this.task = task;
    }
}
