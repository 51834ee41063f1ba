/*
 * Describes a hub's own ability, its connection state, the maximum number of child devices and the
 * list of attached IoT sub-devices, and moves all of these across Android Parcels. getIoTList
 * prunes UNKNOWN-type entries from the stored list each time it is called, so those entries also
 * disappear from later parcelling and lookups. clone copies every sub-device bean, so the copy's
 * list is independent of the original's.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IoTHubInfo implements Parcelable, Cloneable {
    private boolean supportHub;//自身能力(0-不支持 1-支持)
    private boolean hubConnect;//是否已经连接上HUB
    private int maxCount;//最大可配置子设备数目
    private List<HubIoTBean> IoTList;

    public IoTHubInfo() {
    }

    /**
     * Mirrors writeToParcel: two flag bytes, the max count int, then the untyped list, read with
     * HubIoTBean's class loader so its entries can be rebuilt; the list is non-null after this
     * constructor.
     */
    protected IoTHubInfo(Parcel in) {
        supportHub = in.readByte() != 0;
        hubConnect = in.readByte() != 0;
        maxCount = in.readInt();
        IoTList = new ArrayList<>();
        in.readList(IoTList, HubIoTBean.class.getClassLoader());
    }

    /**
     * Deep-copies each list entry into a fresh list. IoTList must be non-null here because it is
     * iterated directly.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        IoTHubInfo hubInfo = (IoTHubInfo) super.clone();
        List<HubIoTBean> jIoTListClone = new ArrayList<>();
        for (HubIoTBean bean : IoTList) {
            jIoTListClone.add((HubIoTBean) bean.clone());
        }
        hubInfo.setIoTList(jIoTListClone);
        return hubInfo;
    }

    public static final Creator<IoTHubInfo> CREATOR = new Creator<IoTHubInfo>() {
        @Override
        public IoTHubInfo createFromParcel(Parcel in) {
            return new IoTHubInfo(in);
        }

        @Override
        public IoTHubInfo[] newArray(int size) {
            return new IoTHubInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the first entry whose type is the identical enum constant, or null when nothing
     * matches or the list is null or empty.
     */
    public HubIoTBean getHubIotBean(AIIoTTypeEnum id) {
        if (IoTList != null && IoTList.size() > 0) {
            for (final HubIoTBean bean : IoTList) {
                if (bean.getIoTType() == id) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * Removes UNKNOWN entries through the iterator, which changes the stored list in place; a null
     * list is returned as null. For example, three entries with one UNKNOWN leave two entries in
     * the field itself, not just in the returned value.
     */
    public List<HubIoTBean> getIoTList() {
        if(IoTList!=null&&IoTList.size()>0) {
            Iterator<HubIoTBean> it = IoTList.iterator();
            while (it.hasNext()) {
                HubIoTBean bean = it.next();
                if (bean.getIoTType().intValue() == AIIoTTypeEnum.UNKNOWN.intValue()) {
                    it.remove();
                }
            }
        }
        return IoTList;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public boolean isHubConnect() {
        return hubConnect;
    }

    public boolean isSupportHub() {
        return supportHub;
    }

    /**
     * Sets the supportHub flag that isSupportHub returns.
     */
    public void setHubAbility(boolean hubAbility) {
        this.supportHub = hubAbility;
    }

    public void setHubConnect(boolean hubConnect) {
        this.hubConnect = hubConnect;
    }

    public void setIoTList(List<HubIoTBean> IoTList) {
        this.IoTList = IoTList;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public String toString() {
        String text = "supportHub:" + supportHub + ","
                + "hubConnect:" + hubConnect + ","
                + "maxCount:" + maxCount + ","
                + "HubIoTBean:\n";
        if (IoTList != null && IoTList.size() > 0) {
            for (final HubIoTBean bean : IoTList) {
                text = text + "[" + "type:" + bean.getIoTType() + ","
                        + "id:" + bean.getIoTId() + ","
                        + "openFlag:" + bean.getOpenFlag() + ","
                        + "name:" + bean.getIoTName() + ","
                        + "enable:" + bean.getEnableFlag() + ","
                        + "powerLevel:" + bean.getPowerLevel() + ","
                        + "prop:" + bean.getProp() + "]\n";
            }
        }
        return text;
    }

    /**
     * Must write fields in the same order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (supportHub ? 1 : 0));
        dest.writeByte((byte) (hubConnect ? 1 : 0));
        dest.writeInt(maxCount);
        dest.writeList(IoTList);
    }
}
