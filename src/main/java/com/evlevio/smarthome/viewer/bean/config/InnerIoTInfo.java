/*
 * Holds a device's capability flags, a PTZ bit mask and a list of AI IoT entries, and carries them
 * across Android Parcels. The two lookups walk the entry list and return the first entry whose
 * type matches. isSupportAlarmLamp takes its answer from that same list rather than from a stored
 * flag alone. The Parcel constructor and writeToParcel must keep the same field order, because
 * fields are read back purely by position. clone copies the entry list bean by bean, so a clone's
 * entries can be edited without touching the original's.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.PTZAbilityEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共支持能力集
 *
 */
public class InnerIoTInfo implements Parcelable, Cloneable {
    /**
     * Bit mask that isSupportPtz tests against the P, T and Z enum values; getPtzAbility instead
     * converts the whole int to a single PTZAbilityEnum.
     */
    private int ptzAbility;//参考PTZAbilityEnum

    private boolean supportAttachPtz;//是否支持绑定ptz设备
    private boolean supportSetPtzSpeed;//是否支持设置ptz转速
    private boolean supportMotion;//是否支持移动侦测
    private boolean supportDoorBell;//是否支持门铃
    private boolean supportPIR;//是否支持人体红外感应
    private boolean supportVoiceAlarm;//是否支持声音告警
    private boolean supportSnapJpg;//是否支持抓拍图片
    private boolean supportBuzzer;//是否支持蜂鸣器
    private boolean supportStatusLamp;//是否支持状态指示灯
    private boolean supportWhiteLamp;//是否支持白色补光灯相关的接口
    /**
     * Neither written to nor read from the Parcel, so after unparcelling it starts false;
     * isSupportAlarmLamp recomputes it from IoTList.
     */
    private boolean supportAlarmLamp;
    private boolean supportRecord;//是否支持录像
    private boolean supportCloud;
    private boolean supportCloudRecord;//是否支持云录像
    private boolean supportCloudSnap;//是否支持云抓拍
    private boolean supportCtrlCamera;//是否支持设备共享和取消共享接口
    private boolean supportEvent;//是否支持接收告警消息
    /**
     * May be null until getIoTList or setIoTList is called, or after unparcelling a null list; the
     * lookups, isSupportAlarmLamp and toString all treat null like an empty list.
     */
    private List<InnerIoTBean> IoTList;//AI IoT列表

    public InnerIoTInfo() {
    }




    /**
     * Returns the first entry whose type is the same enum constant as typeEnum (identity
     * comparison), or null when the list is null, empty or has no match; a null argument throws
     * NullPointerException before any search.
     */
    public InnerIoTBean getInnerIotBean(AIIoTTypeEnum typeEnum) {
        if (typeEnum == null) {
            throw new NullPointerException("typeEnum is null");
        }
        if (IoTList != null && IoTList.size() > 0) {
            for (final InnerIoTBean bean : IoTList) {
                if (typeEnum == bean.getIoTType()) {
                    return bean;
                }
            }
        }
        return null;
    }
    /**
     * Same search keyed by the enum's integer value, for callers holding a raw type code; for
     * example, type 3 matches the first bean whose getIoTType().intValue() is 3. A value of -1 is
     * rejected with a NullPointerException, as a null enum is in the other overload.
     */
    public InnerIoTBean getInnerIotBean(int type) {
        if(type==-1){
            throw new NullPointerException("typeEnum is null");
        }
        if (IoTList != null && IoTList.size() > 0) {
            for (final InnerIoTBean bean : IoTList) {
                if (type == bean.getIoTType().intValue()) {
                    return bean;
                }
            }
        }
        return null;
    }
    /**
     * Reads fields in exactly the order writeToParcel writes them: one int, sixteen flag bytes,
     * then the typed list; any byte other than 0 reads as true.
     */
    protected InnerIoTInfo(Parcel in) {
        ptzAbility = in.readInt();
        supportAttachPtz = in.readByte() != 0;
        supportSetPtzSpeed = in.readByte() != 0;
        supportMotion = in.readByte() != 0;
        supportDoorBell = in.readByte() != 0;
        supportPIR = in.readByte() != 0;
        supportVoiceAlarm = in.readByte() != 0;
        supportSnapJpg = in.readByte() != 0;
        supportBuzzer = in.readByte() != 0;
        supportStatusLamp = in.readByte() != 0;
        supportWhiteLamp = in.readByte() != 0;
        supportRecord = in.readByte() != 0;
        supportCloud = in.readByte() != 0;
        supportCloudRecord = in.readByte() != 0;
        supportCloudSnap = in.readByte() != 0;
        supportCtrlCamera = in.readByte() != 0;
        supportEvent = in.readByte() != 0;
        // Pairs with writeTypedList on the writing side through the same CREATOR; a null list
        // written there comes back as null here.
        IoTList = in.createTypedArrayList(InnerIoTBean.CREATOR);
    }

    /**
     * super.clone copies the flags and the ptzAbility int by value, then the shared list reference
     * is replaced with a new list of cloned beans so entry edits in either copy stay separate.
     * IoTList must be non-null here because the loop iterates it directly.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        InnerIoTInfo innerIoTInfo = (InnerIoTInfo) super.clone();
        List<InnerIoTBean> jIoTListClone = new ArrayList<>();
        for (InnerIoTBean bean : IoTList) {
            jIoTListClone.add((InnerIoTBean) bean.clone());
        }
        innerIoTInfo.setIoTList(jIoTListClone);
        return innerIoTInfo;
    }


    /**
     * Required by the Parcelable contract; Android uses it to rebuild single instances and arrays
     * of them from a Parcel.
     */
    public static final Creator<InnerIoTInfo> CREATOR = new Creator<InnerIoTInfo>() {
        @Override
        public InnerIoTInfo createFromParcel(Parcel in) {
            return new InnerIoTInfo(in);
        }

        @Override
        public InnerIoTInfo[] newArray(int size) {
            return new InnerIoTInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Replaces a null list with an empty one and returns the live field, so entries a caller adds
     * show up in later lookups and in parcelling.
     */
    public List<InnerIoTBean> getIoTList() {
        if (IoTList == null) {
            IoTList = new ArrayList<>();
        }
        return IoTList;
    }

    /**
     * Converts the stored int through PTZAbilityEnum.valueOfInt; use isSupportPtz to test the
     * individual P, T or Z bits.
     */
    public PTZAbilityEnum getPtzAbility() {
        return PTZAbilityEnum.valueOfInt(ptzAbility);
    }

    /**
     * Finding an ALARM_LAMP entry sets the field to true and returns it, and a null or empty list
     * sets it to false. A non-empty list without such an entry leaves the field as it was, so in
     * that case a value from setSupportAlarmLamp is returned unchanged.
     */
    public boolean isSupportAlarmLamp() {
        if (IoTList != null && IoTList.size() != 0) {
            for (final InnerIoTBean bean : IoTList) {
                if (bean.getIoTType() == AIIoTTypeEnum.ALARM_LAMP) {
                    supportAlarmLamp = true;
                    return supportAlarmLamp;
                }
            }
        } else {
            supportAlarmLamp = false;
        }
        return supportAlarmLamp;
    }

    public boolean isSupportAttachPtz() {
        return supportAttachPtz;
    }

    public boolean isSupportBuzzer() {
        return supportBuzzer;
    }

    public boolean isSupportCloud() {
        return supportCloud;
    }

    public boolean isSupportCloudRecord() {
        return supportCloudRecord;
    }

    public boolean isSupportCloudSnap() {
        return supportCloudSnap;
    }

    public boolean isSupportCtrlCamera() {
        return supportCtrlCamera;
    }

    public boolean isSupportDoorBell() {
        return supportDoorBell;
    }

    public boolean isSupportEvent() {
        return supportEvent;
    }

    public boolean isSupportMotion() {
        return supportMotion;
    }

    public boolean isSupportPIR() {
        return supportPIR;
    }

    /**
     * True when every bit of at least one of P, T or Z is present in ptzAbility. For example, if
     * ptzAbility contains all of P's bits, the first test matches and the result is true even when
     * the T and Z bits are absent.
     */
    public boolean isSupportPtz() {
        if ((ptzAbility & PTZAbilityEnum.P.intValue()) == PTZAbilityEnum.P.intValue() || (ptzAbility & PTZAbilityEnum.T.intValue()) == PTZAbilityEnum.T.intValue()|| (ptzAbility & PTZAbilityEnum.Z.intValue()) == PTZAbilityEnum.Z.intValue()) {
            return true;
        }
        return false;
    }

    public boolean isSupportRecord() {
        return supportRecord;
    }

    public boolean isSupportSetPtzSpeed() {
        return supportSetPtzSpeed;
    }

    public boolean isSupportSnapJpg() {
        return supportSnapJpg;
    }

    public boolean isSupportStatusLamp() {
        return supportStatusLamp;
    }

    public boolean isSupportVoiceAlarm() {
        return supportVoiceAlarm;
    }

    public boolean isSupportWhiteLamp() {
        return supportWhiteLamp;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes the caller makes to it
     * show up here.
     */
    public void setIoTList(List<InnerIoTBean> IoTList) {
        this.IoTList = IoTList;
    }

    public void setPtzAbility(int ptzAbility) {
        this.ptzAbility = ptzAbility;
    }

    /**
     * The value only lasts while IoTList is non-empty and has no ALARM_LAMP entry; in every other
     * case isSupportAlarmLamp overwrites it.
     */
    public void setSupportAlarmLamp(boolean supportAlarmLamp) {
        this.supportAlarmLamp = supportAlarmLamp;
    }

    public void setSupportAttachPtz(boolean supportAttachPtz) {
        this.supportAttachPtz = supportAttachPtz;
    }

    public void setSupportBuzzer(boolean supportBuzzer) {
        this.supportBuzzer = supportBuzzer;
    }

    public void setSupportCloud(boolean supportCloud) {
        this.supportCloud = supportCloud;
    }

    public void setSupportCloudRecord(boolean supportCloudRecord) {
        this.supportCloudRecord = supportCloudRecord;
    }

    public void setSupportCloudSnap(boolean supportCloudSnap) {
        this.supportCloudSnap = supportCloudSnap;
    }

    public void setSupportCtrlCamera(boolean supportCtrlCamera) {
        this.supportCtrlCamera = supportCtrlCamera;
    }

    public void setSupportDoorBell(boolean supportDoorBell) {
        this.supportDoorBell = supportDoorBell;
    }

    public void setSupportEvent(boolean supportEvent) {
        this.supportEvent = supportEvent;
    }

    public void setSupportMotion(boolean supportMotion) {
        this.supportMotion = supportMotion;
    }

    public void setSupportPIR(boolean supportPIR) {
        this.supportPIR = supportPIR;
    }

    public void setSupportRecord(boolean supportRecord) {
        this.supportRecord = supportRecord;
    }

    public void setSupportSetPtzSpeed(boolean supportSetPtzSpeed) {
        this.supportSetPtzSpeed = supportSetPtzSpeed;
    }

    public void setSupportSnapJpg(boolean supportSnapJpg) {
        this.supportSnapJpg = supportSnapJpg;
    }

    public void setSupportStatusLamp(boolean supportStatusLamp) {
        this.supportStatusLamp = supportStatusLamp;
    }

    public void setSupportVoiceAlarm(boolean supportVoiceAlarm) {
        this.supportVoiceAlarm = supportVoiceAlarm;
    }

    public void setSupportWhiteLamp(boolean supportWhiteLamp) {
        this.supportWhiteLamp = supportWhiteLamp;
    }


    /**
     * Builds a multi-line dump: the flags on one line, then one bracketed line per IoT entry with
     * its type, id, open flag and prop. supportCloud and supportAlarmLamp are not included.
     */
    @Override
    public String toString() {
        String text = "ptzAbility:" + ptzAbility + ","
                + "supportAttachPtz:" + supportAttachPtz + ","
                + "supportSetPtzSpeed:" + supportSetPtzSpeed + ","
                + "supportMotion:" + supportMotion + ","
                + "supportDoorBell:" + supportDoorBell + ","
                + "supportPIR:" + supportPIR + ","
                + "supportVoiceAlarm:" + supportVoiceAlarm + ","
                + "supportSnapJpg:" + supportSnapJpg + ","
                + "supportBuzzer:" + supportBuzzer + ","
                + "supportStatusLamp:" + supportStatusLamp + ","
                + "supportWhiteLamp:" + supportWhiteLamp + ","
                + "supportRecord:" + supportRecord + ","
                + "supportCloudRecord:" + supportCloudRecord + ","
                + "supportCloudSnap:" + supportCloudSnap + ","
                + "supportCtrlCamera:" + supportCtrlCamera + ","
                + "supportEvent:" + supportEvent + ","
                + "InnerIoTBean:\n";
        if (IoTList != null && IoTList.size() > 0) {
            for (final InnerIoTBean bean : IoTList) {
                text = text + "[" + "type:" + bean.getIoTType() + "," + "id:" + bean.getIoTId() + "," + "openFlag:" + bean.getOpenFlag() + "," + "prop:" + bean.getProp() + "]\n";
            }
        }
        return text;
    }

    /**
     * The field order here is the wire format that the Parcel constructor reads back, so adding or
     * moving a field needs the same change there. Each boolean is written as a single byte, 1 or
     * 0.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(ptzAbility);
        parcel.writeByte((byte) (supportAttachPtz ? 1 : 0));
        parcel.writeByte((byte) (supportSetPtzSpeed ? 1 : 0));
        parcel.writeByte((byte) (supportMotion ? 1 : 0));
        parcel.writeByte((byte) (supportDoorBell ? 1 : 0));
        parcel.writeByte((byte) (supportPIR ? 1 : 0));
        parcel.writeByte((byte) (supportVoiceAlarm ? 1 : 0));
        parcel.writeByte((byte) (supportSnapJpg ? 1 : 0));
        parcel.writeByte((byte) (supportBuzzer ? 1 : 0));
        parcel.writeByte((byte) (supportStatusLamp ? 1 : 0));
        parcel.writeByte((byte) (supportWhiteLamp ? 1 : 0));
        parcel.writeByte((byte) (supportRecord ? 1 : 0));
        parcel.writeByte((byte) (supportCloud ? 1 : 0));
        parcel.writeByte((byte) (supportCloudRecord ? 1 : 0));
        parcel.writeByte((byte) (supportCloudSnap ? 1 : 0));
        parcel.writeByte((byte) (supportCtrlCamera ? 1 : 0));
        parcel.writeByte((byte) (supportEvent ? 1 : 0));
        parcel.writeTypedList(IoTList);
    }
}
