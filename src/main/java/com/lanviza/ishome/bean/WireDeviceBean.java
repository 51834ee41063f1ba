package com.lanviza.ishome.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A wired camera found by the LAN search: its license (used to create the group and bind it),
 * its device id and its IP address. Parcelable so the list can be handed to AddWireListActivity.
 */
public class WireDeviceBean implements Parcelable {
    private String license;
    private String deviceId;
    private String ip;

    public WireDeviceBean(String license, String deviceId, String ip) {
        this.license = license;
        this.deviceId = deviceId;
        this.ip = ip;
    }

    protected WireDeviceBean(Parcel in) {
        license = in.readString();
        deviceId = in.readString();
        ip = in.readString();
    }

    public static final Creator<WireDeviceBean> CREATOR = new Creator<WireDeviceBean>() {
        @Override
        public WireDeviceBean createFromParcel(Parcel in) {
            return new WireDeviceBean(in);
        }

        @Override
        public WireDeviceBean[] newArray(int size) {
            return new WireDeviceBean[size];
        }
    };

    public String getLicense() {
        return license;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getIp() {
        return ip;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(license);
        dest.writeString(deviceId);
        dest.writeString(ip);
    }
}
