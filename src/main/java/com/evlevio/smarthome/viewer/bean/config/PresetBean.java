/*
 * Describes one camera preset: its number, name and snapshot picture id, its point-control
 * parameters, and whether it is a watch point along with a poll time. It moves across Android
 * Parcels, with presetPoint nested as its own Parcelable. clone gives a shallow copy.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

public class PresetBean implements Parcelable, Cloneable {
    private int presetId;//预置点编号
    private String name;//预置点名称
    private String picId;//预置点抓拍图片id
    private PresetPointBean presetPoint; //定点控制参数
    private boolean isWatched;//是否为监护点
    private int watchPointPollTime;//是否为轮巡点，在监护点中有效


    public PresetBean() {
    }

    /**
     * Reads fields in the order writeToParcel writes them; presetPoint is rebuilt with
     * PresetPointBean's class loader and comes back null if null was written.
     */
    protected PresetBean(Parcel in) {
        presetId = in.readInt();
        name = in.readString();
        picId = in.readString();
        presetPoint = in.readParcelable(PresetPointBean.class.getClassLoader());
        isWatched = in.readByte() != 0;
        watchPointPollTime = in.readInt();
    }

    /**
     * Returns PresetBean rather than Object. The CloneNotSupportedException branch cannot occur
     * because the class implements Cloneable, so it is turned into an AssertionError. The copy is
     * shallow: the original and the clone share one PresetPointBean, so changing that point
     * through either one changes both.
     */
    @Override
    public PresetBean clone() {
        try {
            PresetBean presetClone = (PresetBean) super.clone();
            return presetClone;
        }catch (CloneNotSupportedException e){
            throw new AssertionError();
        }
    }

    public static final Creator<PresetBean> CREATOR = new Creator<PresetBean>() {
        @Override
        public PresetBean createFromParcel(Parcel in) {
            return new PresetBean(in);
        }

        @Override
        public PresetBean[] newArray(int size) {
            return new PresetBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public String getPicId() {
        return picId;
    }

    public int getPresetId() {
        return presetId;
    }

    public PresetPointBean getPresetPoint() {
        return presetPoint;
    }

    public int getWatchPointPollTime() {
        return watchPointPollTime;
    }

    public boolean isWatched() {
        return isWatched;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicId(String picId) {
        this.picId = picId;
    }

    public void setPresetId(int presetId) {
        this.presetId = presetId;
    }

    public void setPresetPoint(PresetPointBean presetPoint) {
        this.presetPoint = presetPoint;
    }

    public void setWatchPointPollTime(int watchPointPollTime) {
        this.watchPointPollTime = watchPointPollTime;
    }

    public void setWatched(boolean watched) {
        isWatched = watched;
    }

    @Override
    public String toString() {
        return "PresetBean{" +
                "presetId=" + presetId +
                ", name='" + name + '\'' +
                ", picId='" + picId + '\'' +
                ", presetPoint=" + presetPoint +
                ", isWatched=" + isWatched +
                ", watchPointPollTime=" + watchPointPollTime +
                '}';
    }

    /**
     * The field order must match the Parcel constructor; flags are passed on to presetPoint's own
     * writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(presetId);
        dest.writeString(name);
        dest.writeString(picId);
        dest.writeParcelable(presetPoint, flags);
        dest.writeByte((byte) (isWatched ? 1 : 0));
        dest.writeInt(watchPointPollTime);
    }
}
