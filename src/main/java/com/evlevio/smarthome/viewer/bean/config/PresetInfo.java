/*
 * Holds preset and cruise settings: a preset-support flag, the watched preset id and watch time,
 * two ability ints, and lists of PresetBean and CruiseBean. It travels between Android components
 * as a Parcelable, where writeToParcel and the Parcel constructor form a matched pair reached
 * through CREATOR. clone produces a copy whose lists can be edited without touching the original.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 预置位信息封装
 */
@SuppressWarnings("unused")
public class PresetInfo implements Parcelable, Cloneable {

    /**
     * Android looks up this public static field by reflection to rebuild instances from a Parcel.
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an empty
     * typed array.
     */
    public final static Parcelable.Creator<PresetInfo> CREATOR = new Parcelable.Creator<PresetInfo>() {
        public PresetInfo createFromParcel(Parcel in) {
            return new PresetInfo(in);
        }

        public PresetInfo[] newArray(int size) {
            return new PresetInfo[size];
        }

    };

    /**
     * 是否支持预置位
     */
    private boolean supportPreset;
    /**
     * 所看的预置位id
     */
    private int watchPresetId;
    /**
     * 看预置位的时间
     */
    private int watchTime;
    /**
     * 表达摄像头能否支持预置位/轨道巡航操作
     */
    private int ptzAbility;
    /**
     * 预置位列表
     */
    private List<PresetBean> presetList;
    /**
     * 轨道巡航能力
     */
    private int cruiseAbility;
    /**
     * 巡航列表
     */
    private List<CruiseBean> cruiseList;


    /**
     * Leaves both lists null, every int zero and supportPreset false, so callers must set the
     * lists before iterating getPresetList or getCruiseList.
     */
    public PresetInfo() {
    }


    /**
     * Reads in exactly the order writeToParcel writes: one flag byte, four ints, then the preset
     * list and the cruise list. If one side changes without the other, every later read is
     * shifted.
     */
    protected PresetInfo(Parcel in) {
        this.supportPreset = in.readByte() != 0;
        this.watchPresetId = in.readInt();
        this.watchTime = in.readInt();
        this.ptzAbility = in.readInt();
        this.cruiseAbility = in.readInt();
        // Fresh lists are allocated before readList fills them. Parcel.writeList records a null
        // list as a negative length and readList then adds nothing, so a list that was null when
        // written comes back as an empty list rather than null.
        this.presetList = new ArrayList<PresetBean>();
        in.readList(this.presetList, PresetBean.class.getClassLoader());
        this.cruiseList = new ArrayList<CruiseBean>();
        in.readList(this.cruiseList, CruiseBean.class.getClassLoader());
    }

    /**
     * super.clone copies the primitive fields. The copy then gets new lists of cloned elements, so
     * edits to one object do not reach the other. A list that is null, as the default constructor
     * leaves it, stays null in the copy.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        PresetInfo presetInfo = (PresetInfo) super.clone();
        List<PresetBean> presetBeans = null;
        if (this.presetList != null) {
            presetBeans = new ArrayList<>();
            for (PresetBean bean : this.presetList) {
                presetBeans.add(bean.clone());
            }
        }
        List<CruiseBean> cruiseBeans = null;
        if (this.cruiseList != null) {
            cruiseBeans = new ArrayList<>();
            for (CruiseBean bean : this.cruiseList) {
                cruiseBeans.add((CruiseBean) bean.clone());
            }
        }
        // These setters replace the list references that super.clone copied over; without them the
        // copy would still point at this object's lists.
        presetInfo.setPresetList(presetBeans);
        presetInfo.setCruiseList(cruiseBeans);

        return presetInfo;
    }

    public int getCruiseAbility() {
        return cruiseAbility;
    }

    /**
     * Both list getters hand out the stored list itself, not a copy, so changes made through it
     * show up in this object and in any later parcel or clone of it.
     */
    public List<CruiseBean> getCruiseList() {
        return cruiseList;
    }

    public List<PresetBean> getPresetList() {
        return presetList;
    }

    public int getPtzAbility() {
        return ptzAbility;
    }

    public int getWatchPresetId() {
        return watchPresetId;
    }

    public int getWatchTime() {
        return watchTime;
    }

    public boolean isSupportPreset() {
        return supportPreset;
    }

    public void setCruiseAbility(int cruiseAbility) {
        this.cruiseAbility = cruiseAbility;
    }

    public void setCruiseList(List<CruiseBean> cruiseList) {
        this.cruiseList = cruiseList;
    }

    public void setPresetList(List<PresetBean> presetList) {
        this.presetList = presetList;
    }

    public void setSupportPreset(boolean supportPreset) {
        this.supportPreset = supportPreset;
    }

    public void setWatchPresetId(int watchPresetId) {
        this.watchPresetId = watchPresetId;
    }

    public void setWatchTime(int watchTime) {
        this.watchTime = watchTime;
    }

    @Override
    public String toString() {
        return "PresetInfo{" +
                "supportPreset=" + supportPreset +
                ", watchPresetId=" + watchPresetId +
                ", watchTime=" + watchTime +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The boolean goes out as a single byte, 1 or 0, which the reader turns back with != 0. flags
     * is not passed on because writeList takes none.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.supportPreset ? (byte) 1 : (byte) 0);
        dest.writeInt(this.watchPresetId);
        dest.writeInt(this.watchTime);
        dest.writeInt(this.ptzAbility);
        dest.writeInt(this.cruiseAbility);
        dest.writeList(this.presetList);
        dest.writeList(this.cruiseList);
    }
}
