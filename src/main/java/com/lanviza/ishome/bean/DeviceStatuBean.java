/*
 * Carries a device's status between Android components as a Parcelable: its id, ownership flag,
 * network state, owner id, photo and SIM text, plus selection and log fields that are kept only in
 * memory. writeToParcel and the Parcel constructor must handle the same six fields in the same
 * order, because a Parcel returns values by position, not by name. CREATOR lets the platform
 * rebuild objects through that constructor.
 */
package com.lanviza.ishome.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceStatuBean implements Parcelable {

    private String deviceId;//设备ID
    private int isOwner;//是否是拥有者
    private int net;//网络状态
    private boolean isSelect;
    private String ownerId;//该设备的拥有者id
    private boolean isSaveLog;//是否保存日志
    private String filePath;//日志文件夹路径
    private String photoPic;
    private String logStatus;
    private String simCardInfo;//sim卡信息

    /**
     * The net parameter comes before isOwner, and both are int, so swapping them compiles without
     * error.
     */
    public DeviceStatuBean(String deviceId, int net, int isOwner, String ownerId, String photoPic, String simCardInfo) {
        this.deviceId = deviceId;
        this.net = net;
        this.isOwner = isOwner;
        this.ownerId = ownerId;
        this.photoPic = photoPic;
        this.simCardInfo = simCardInfo;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. isSelect, isSaveLog, filePath
     * and logStatus are not in the parcel, so a rebuilt object holds false or null for them.
     */
    protected DeviceStatuBean(Parcel in) {
        deviceId = in.readString();
        net = in.readInt();
        isOwner = in.readInt();
        ownerId = in.readString();
        photoPic = in.readString();
        simCardInfo = in.readString();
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

    public String getLogStatus() {
        return logStatus;
    }

    public void setLogStatus(String logStatus) {
        this.logStatus = logStatus;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getNet() {
        return net;
    }

    public void setNet(int net) {
        this.net = net;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Returns an int despite the is prefix, so callers compare it with a number rather than
     * treating it as a boolean.
     */
    public int isOwner() {
        return isOwner;
    }

    public void setOwner(int owner) {
        isOwner = owner;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * photoPic has no setter, so only the two constructors assign it.
     */
    public String getPhotoPic() {
        return photoPic;
    }

    public String getSimCardInfo() {
        return simCardInfo;
    }

    public void setSimCardInfo(String simCardInfo) {
        this.simCardInfo = simCardInfo;
    }

    public static final Creator<DeviceStatuBean> CREATOR = new Creator<DeviceStatuBean>() {
        @Override
        public DeviceStatuBean createFromParcel(Parcel in) {
            return new DeviceStatuBean(in);
        }

        @Override
        public DeviceStatuBean[] newArray(int size) {
            // The new array's elements start as null.
            return new DeviceStatuBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceId);
        dest.writeInt(net);
        dest.writeInt(isOwner);
        dest.writeString(ownerId);
        dest.writeString(photoPic);
        dest.writeString(simCardInfo);
    }
}
