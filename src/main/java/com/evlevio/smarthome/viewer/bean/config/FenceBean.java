/*
 * Holds a device's fence configuration: a mode that defaults to the int value of
 * FenceModelEnum.INVASION_SIMPLE, three capability ints that start at 0, and a list of
 * FenceInfoBean regions. writeToParcel sends the four ints and then the list, and the Parcel
 * constructor reads them back in that order. Each region in the list is serialized by
 * FenceInfoBean's own writeToParcel and CREATOR, so changing that class's parcel layout also
 * changes this one.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlevio.smarthome.viewer.constant.FenceModelEnum;

import java.util.List;

public class FenceBean implements Parcelable, Cloneable {

    /**
     * 围栏模式
     */
    private int fenceMode = FenceModelEnum.INVASION_SIMPLE.intValue();
    /**
     * 方向能力
     */
    private int directAbility = 0;
    /**
     * 是否支持绘制电子围栏
     */
    private int fenceAbility = 0;
    /**
     * 区域能力
     */
    private int rgnAbility = 0;
    private List<FenceInfoBean> fenceList;

    /**
     * 序列化部分
     */
    protected FenceBean(Parcel in) {
        // Order must match writeToParcel: fenceMode, directAbility, fenceAbility, rgnAbility, then the region list.
        fenceMode = in.readInt();
        directAbility = in.readInt();
        fenceAbility = in.readInt();
        rgnAbility = in.readInt();
        // createTypedArrayList returns null when writeTypedList was given a null list, so an unset
        // fenceList survives the round trip as null, not as an empty list.
        fenceList = in.createTypedArrayList(FenceInfoBean.CREATOR);
    }

    public FenceBean() {
    }

    public static final Creator<FenceBean> CREATOR = new Creator<FenceBean>() {
        @Override
        public FenceBean createFromParcel(Parcel in) {
            return new FenceBean(in);
        }

        @Override
        public FenceBean[] newArray(int size) {
            return new FenceBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getDirectAbility() {
        return directAbility;
    }

    public List<FenceInfoBean> getFenceList() {
        return fenceList;
    }

    public int getFenceMode() {
        return fenceMode;
    }

    public int getRgnAbility() {
        return rgnAbility;
    }

    public boolean isFenceAbility() {
        // Only exactly 1 counts as supported: setFenceAbility(2) or setFenceAbility(-1) both make
        // this return false.
        return fenceAbility == 1;
    }

    public void setDirectAbility(int directAbility) {
        this.directAbility = directAbility;
    }

    public void setFenceAbility(int fenceAbility) {
        this.fenceAbility = fenceAbility;
    }

    public void setFenceList(List<FenceInfoBean> fenceList) {
        // Keeps the caller's list reference without copying it, so later changes to that list are
        // visible through this bean and end up in its parcel.
        this.fenceList = fenceList;
    }

    public void setFenceMode(int fenceMode) {
        this.fenceMode = fenceMode;
    }

    public void setRgnAbility(int rgnAbility) {
        this.rgnAbility = rgnAbility;
    }

    @Override
    public String toString() {
        return "FenceBean{" +
                "fenceMode=" + fenceMode +
                ", directAbility=" + directAbility +
                ", fenceAbility=" + fenceAbility +
                ", rgnAbility=" + rgnAbility +
                ", fenceList=" + fenceList +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fenceMode);
        dest.writeInt(directAbility);
        dest.writeInt(fenceAbility);
        dest.writeInt(rgnAbility);
        // The list must stay last because the constructor reads it only after the four ints.
        dest.writeTypedList(fenceList);
    }
}
