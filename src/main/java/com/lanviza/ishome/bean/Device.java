/*
 * Models one device entry as a mutable Serializable record holding identity, ownership and group
 * fields, network and power readings, SIM and service-plan figures, and log settings. Identity
 * rests on deviceId alone: equals and hashCode look only at it, so two objects with the same id
 * count as one device in hash sets, maps and list lookups, even if every other field differs.
 * Several string fields start as empty strings and two ints start at -1. Setters and the
 * four-argument constructor store whatever they receive, nulls included.
 */
package com.lanviza.ishome.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Arrays;

public class Device implements Serializable {
    private String groupId = "";
    /**
     * The id starts as "" so that hashCode works on a fresh object. A null id hashes as if its
     * hash were 0.
     */
    private String deviceId = "";
    private boolean isOwner;
    private String ownerId = "";
    private int deviceType = 0;
    private String groupName;
    private String joinTime = "";
    private String deviceName = "";
    private int net;
    private byte[] bytes;
    private boolean isSelect;
    /**
     * Defaults to -1, whereas most other int fields here start at 0.
     */
    private int netLevel = -1;
    private String bitmap;
    private int msgCount;
    private String simCardInfo;
    private int powerLevel;
    private String lastOfflineTime = "";
    /**
     * Defaults to true, so this flag stays set until setPlatCard(false) is called.
     */
    private boolean platCard = true;//是否是平台卡
    private String serviceEndTime;//服务到期时间
    private int remain;
    private int total;
    /**
     * Also defaults to -1 rather than 0.
     */
    private int payType = -1;
    private boolean isClose;
    private int status;
    private int model;//设备型号
    private int pushFlag;
    private int curModelId;
    private boolean isIotDevice;//物联网设备
    private int packageId;
    private int netType;//网络制式
    private boolean isSaveLog;
    private String filePath;//日志文件夹路径
    private boolean isCollaborationCard;//是否协作卡
    private int AddType = 0;
    private String ownerNickName;//分享人的昵称
    private boolean isPowerSupply;

    /**
     * Overwrites the empty-string defaults of deviceName, deviceId and groupId with the arguments,
     * which may be null. All other fields keep their declared defaults, for example netLevel -1
     * and platCard true.
     */
    public Device(String deviceName, String deviceId, boolean isSelect, String groupId) {
        super();
        this.deviceName = deviceName;
        this.deviceId = deviceId;
        this.isSelect = isSelect;
        this.groupId = groupId;
    }
    /**
     * Leaves every field at its declared default: empty strings for groupId, deviceId, ownerId,
     * joinTime, deviceName and lastOfflineTime, -1 for netLevel and payType, true for platCard,
     * and null for groupName, bytes, bitmap and the other unset object fields.
     */
    public Device() {
    }


    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        // Changing the id changes both equality and hash code. If this object is already stored in
        // a HashSet or HashMap, it stays filed under its old hash and lookups by the new id miss
        // it.
        this.deviceId = deviceId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }


    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }


    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }


    public byte[] getBytes() {
        return bytes;
    }

    /**
     * Stores the array reference itself, so later changes to the caller's array show through
     * getBytes and toString.
     */
    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public int getNet() {
        return net;
    }

    public void setNet(int net) {
        this.net = net;
    }


    @Override
    public String toString() {
        // Covers only the first seventeen declared fields, up to lastOfflineTime; the plan,
        // status, model and log fields are left out. A null string prints as null inside its
        // quotes, for example groupName='null'. Arrays.toString prints null for a null byte array.
        return "Device{" +
                "groupId='" + groupId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", isOwner=" + isOwner +
                ", ownerId='" + ownerId + '\'' +
                ", deviceType=" + deviceType +
                ", groupName='" + groupName + '\'' +
                ", joinTime='" + joinTime + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", net=" + net +
                ", bytes=" + Arrays.toString(bytes) +
                ", isSelect=" + isSelect +
                ", netLevel=" + netLevel +
                ", bitmap='" + bitmap + '\'' +
                ", msgCount=" + msgCount +
                ", simCardInfo='" + simCardInfo + '\'' +
                ", powerLevel=" + powerLevel +
                ", lastOfflineTime='" + lastOfflineTime + '\'' +
                '}';
    }

    @Override
    public int hashCode() {
        // Derived from deviceId alone so that it agrees with equals. For an id of "" the result is
        // 17*31 + 0 = 527, the same as for a null id. For other ids, the id's hash is added with
        // ordinary int wrap-around on overflow.
        return 17 * 31 + (deviceId == null ? 0 : deviceId.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        // A device whose own id is null or empty never compares equal to anything but itself.
        // Otherwise only the two deviceIds are compared.
        if (this == obj) {
            return true;
        }
        // A null argument returns false here. Any other argument that is not a Device reaches the
        // cast below and throws ClassCastException.
        if (TextUtils.isEmpty(deviceId) || obj == null) {
            return false;
        }
        Device device = (Device) obj;
        // Uses String.equals, so ids that differ only in letter case are different devices. A null
        // id on the other device gives false.
        return deviceId.equals(device.getDeviceId());
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getNetLevel() {
        return netLevel;
    }

    public void setNetLevel(int netLevel) {
        this.netLevel = netLevel;
    }

    public String getBitmap() {
        return bitmap;
    }

    public void setBitmap(String bitmap) {
        this.bitmap = bitmap;
    }

    public int getMsgCount() {
        return msgCount;
    }

    /**
     * This is the only setter for msgCount, the value getMsgCount returns.
     */
    public void setMsgCont(int msgCount) {
        this.msgCount = msgCount;
    }

    public String getSimCardInfo() {
        // A stored null comes back as "", so callers can call string methods on the result. The
        // other getters return their fields as they are, nulls included.
        return simCardInfo == null ? "" : simCardInfo;
    }

    public void setSimCardInfo(String simCardInfo) {
        this.simCardInfo = simCardInfo;
    }

    public int getPowerLevel() {
        return powerLevel;
    }

    public void setPowerLevel(int powerLevel) {
        this.powerLevel = powerLevel;
    }

    public String getLastOfflineTime() {
        return lastOfflineTime;
    }

    public void setLastOfflineTime(String lastOfflineTime) {
        this.lastOfflineTime = lastOfflineTime;
    }

    public String getServiceEndTime() {
        return serviceEndTime;
    }

    public void setServiceEndTime(String serviceEndTime) {
        this.serviceEndTime = serviceEndTime;
    }

    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isPlatCard() {
        return platCard;
    }

    public void setPlatCard(boolean platCard) {
        this.platCard = platCard;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public boolean isClose() {
        return isClose;
    }

    public void setClose(boolean close) {
        isClose = close;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public int getCurModelId() {
        return curModelId;
    }

    public void setCurModelId(int curModelId) {
        this.curModelId = curModelId;
    }

    public boolean isIotDevice() {
        return isIotDevice;
    }

    public void setIotDevice(boolean iotDevice) {
        isIotDevice = iotDevice;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public int getNetType() {
        return netType;
    }

    public void setNetType(int netType) {
        this.netType = netType;
    }

    public boolean isSaveLog() {
        return isSaveLog;
    }

    public void setSaveLog(boolean saveLog) {
        isSaveLog = saveLog;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isCollaborationCard() {
        return isCollaborationCard;
    }

    public void setCollaborationCard(boolean collaborationCard) {
        isCollaborationCard = collaborationCard;
    }

    public int getAddType() {
        return AddType;
    }

    public void setAddType(int addType) {
        AddType = addType;
    }

    public String getOwnerNickName() {
        return ownerNickName;
    }

    public void setOwnerNickName(String ownerNickName) {
        this.ownerNickName = ownerNickName;
    }

    public boolean isPowerSupply() {
        return isPowerSupply;
    }

    public void setPowerSupply(boolean powerSupply) {
        isPowerSupply = powerSupply;
    }
}
