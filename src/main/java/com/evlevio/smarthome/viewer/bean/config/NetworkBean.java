/*
 * Holds network state: a connection type code, the signal type and strength, and addressing
 * strings for IP, MAC, Wi-Fi SSID, SIM card, net mask and gateway. It is not Parcelable; it offers
 * only accessors, a shallow clone and a debug string.
 */
package com.evlevio.smarthome.viewer.bean.config;

import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkBean implements Cloneable {
    /**
     * Stored as a raw int; getNetType converts it on each call.
     */
    private int netType;
    private int signalType;
    private int signalStrength;
    private String ipAddress;
    private String macAddress;
    private String wifiSSID;
    private String simCard;
    private String netMask;
    private String gateWay;

    /**
     * Converts the int through NetWorkTypeEnum.valueOfInt, and
     * Intrinsics.checkNotNullExpressionValue throws if that conversion returns null, so callers
     * get either a non-null enum or an exception.
     */
    public final NetWorkTypeEnum getNetType() {
        NetWorkTypeEnum netWorkType = NetWorkTypeEnum.valueOfInt(this.netType);
        Intrinsics.checkNotNullExpressionValue(netWorkType, "valueOfInt(...)");
        return netWorkType;
    }

    public final void setNetType(int value) {
        this.netType = value;
    }

    public final int getSignalType() {
        return this.signalType;
    }

    public final void setSignalType(int value) {
        this.signalType = value;
    }

    public final int getSignalStrength() {
        return this.signalStrength;
    }

    public final void setSignalStrength(int value) {
        this.signalStrength = value;
    }

    public final String getIpAddress() {
        return this.ipAddress;
    }

    public final void setIpAddress(String value) { this.ipAddress = value;
    }

    public final String getMacAddress() {
        return this.macAddress;
    }

    public final void setMacAddress(String value) {
        this.macAddress = value;
    }

    public final String getWifiSSID() {
        return this.wifiSSID;
    }

    public final void setWifiSSID(String value) {
        this.wifiSSID = value;
    }

    public final String getSimCard() {
        return this.simCard;
    }

    public final void setSimCard(String value) {
        this.simCard = value;
    }

    public final String getNetMask() {
        return this.netMask;
    }

    public final void setNetMask(String value) {
        this.netMask = value;
    }

    public final String getGateWay() {
        return this.gateWay;
    }

    public final void setGateWay(String value) {
        this.gateWay = value;
    }

    /**
     * Made public, unlike Object.clone; a shallow copy is enough because all fields are ints or
     * immutable Strings.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Shows netType as its raw int, not as the converted enum.
     */
    @Override
    public String toString() {
        return "NetworkBean{" +
                "netType=" + netType +
                ", signalType=" + signalType +
                ", signalStrength=" + signalStrength +
                ", ipAddress='" + ipAddress + '\'' +
                ", macAddress='" + macAddress + '\'' +
                ", wifiSSID='" + wifiSSID + '\'' +
                ", simCard='" + simCard + '\'' +
                ", netMask='" + netMask + '\'' +
                ", gateWay='" + gateWay + '\'' +
                '}';
    }
}
