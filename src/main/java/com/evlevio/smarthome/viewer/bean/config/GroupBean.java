/*
 * Holds one group as plain data: its id, its owner's user id, its devices as GroupDeviceBean
 * entries and its members as GroupUserBean entries. The getters return the stored lists
 * themselves, so adding to getDeviceList() changes this bean.
 */
package com.evlevio.smarthome.viewer.bean.config;

import com.hm.saas.bean.GroupDeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A device group with its owner, devices and members. The lists start empty.
 */
public class GroupBean {
    private String groupId = "";
    private String ownerId = "";
    /**
     * Empty rather than null by default, but setDeviceList(null) stores null and getDeviceList
     * then returns it.
     */
    private List<GroupDeviceBean> deviceList = new ArrayList<>();
    private List<GroupUserBean> userList = new ArrayList<>();

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public List<GroupDeviceBean> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<GroupDeviceBean> deviceList) {
        this.deviceList = deviceList;
    }

    public List<GroupUserBean> getUserList() {
        return userList;
    }

    public void setUserList(List<GroupUserBean> userList) {
        this.userList = userList;
    }

    @Override
    public String toString() {
        // The lists print through their own toString, so each member shows as
        // GroupUserBean{userId='...'}.
        return "GroupBean{" +
                "groupId='" + groupId + '\'' +
                ", ownerId='" + ownerId + '\'' +
                ", deviceList=" + deviceList +
                ", userList=" + userList +
                '}';
    }
}
