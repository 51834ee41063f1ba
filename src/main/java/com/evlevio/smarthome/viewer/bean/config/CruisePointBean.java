/*
 * One stop on a cruise route: a preset number, how long to stay there, and the speed. It travels
 * through a Parcel as three ints, in the same order on both sides. Equality and hash use only the
 * preset number, so lists and sets treat two points with the same preset as one point.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class CruisePointBean implements Parcelable, Cloneable {
    private int presetId;//预置点号
    private int dwellTime;//驻留时间
    private int speed;//速度
    public CruisePointBean() {

    }
    /**
     * Reads `presetId`, `dwellTime` and `speed` in the order `writeToParcel` writes them.
     */
    protected CruisePointBean(Parcel in) {
        presetId = in.readInt();
        dwellTime = in.readInt();
        speed = in.readInt();
    }

    /**
     * All fields are ints, so the field copy made by `Object.clone` is already a full copy.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(presetId);
        dest.writeInt(dwellTime);
        dest.writeInt(speed);
    }

    public static final Creator<CruisePointBean> CREATOR = new Creator<CruisePointBean>() {
        @Override
        public CruisePointBean createFromParcel(Parcel in) {
            return new CruisePointBean(in);
        }

        @Override
        public CruisePointBean[] newArray(int size) {
            return new CruisePointBean[size];
        }
    };

    /**
     * Only `presetId` is compared. For example, preset 3 with a 5-second dwell equals preset 3
     * with a 10-second dwell, so `List.contains` and `remove` match by preset number alone.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CruisePointBean that = (CruisePointBean) o;
        return presetId == that.presetId;
    }

    /**
     * Hashes only `presetId`, which keeps the hash consistent with `equals`.
     */
    @Override
    public int hashCode() {
        return Objects.hash(presetId);
    }

    public int getDwellTime() {
        return dwellTime;
    }

    public int getPresetId() {
        return presetId;
    }

    public int getSpeed() {
        return speed;
    }

    public void setDwellTime(int dwellTime) {
        this.dwellTime = dwellTime;
    }

    public void setPresetId(int presetId) {
        this.presetId = presetId;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    @Override
    public String toString() {
        return "CruisePointBean{" +
                "presetId=" + presetId +
                ", dwellTime=" + dwellTime +
                ", speed=" + speed +
                '}';
    }
}
