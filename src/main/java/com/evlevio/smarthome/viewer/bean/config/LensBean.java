/*
 * Describes one camera lens: an id, a lens type code, a name, and the current, maximum and minimum
 * focal lengths. It can be passed across Android Parcels. Its only constructor reads from a
 * Parcel, so instances come from CREATOR or from package or subclass code, and are then adjusted
 * through the setters.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlevio.smarthome.viewer.constant.CamLensTypeEnum;

public class LensBean implements Parcelable, Cloneable {

    /**
     * Reads the six fields in the same order writeToParcel writes them; that order is the only
     * thing tying each value to its field.
     */
    protected LensBean(Parcel in) {
        lensId = in.readInt();
        lensType = in.readInt();
        lensName = in.readString();
        focalLength = in.readDouble();
        maxfocalLength = in.readDouble();
        minfocalLength = in.readDouble();
    }

    /**
     * A shallow copy is enough because every field is a primitive or an immutable String.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        LensBean lensBean = (LensBean) super.clone();
        return lensBean;
    }

    public static final Creator<LensBean> CREATOR = new Creator<LensBean>() {
        @Override
        public LensBean createFromParcel(Parcel in) {
            return new LensBean(in);
        }

        @Override
        public LensBean[] newArray(int size) {
            return new LensBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(lensId);
        dest.writeInt(lensType);
        dest.writeString(lensName);
        dest.writeDouble(focalLength);
        dest.writeDouble(maxfocalLength);
        dest.writeDouble(minfocalLength);
    }

    private int lensId;
    /**
     * Kept as a raw int so it parcels with writeInt; getLensType converts it on each call through
     * CamLensTypeEnum.valueOfInt.
     */
    private int lensType; // CamLensTypeEnum
    private String lensName;
    private double focalLength;
    private double maxfocalLength;
    private double minfocalLength;

    public int getLensId() {
        return lensId;
    }

    public CamLensTypeEnum getLensType() {
        return CamLensTypeEnum.valueOfInt(lensType);
    }

    public String getLensName() {
        return lensName;
    }

    public double getFocalLength() {
        return focalLength;
    }

    public double getMaxfocalLength() {
        return maxfocalLength;
    }

    public double getMinfocalLength() {
        return minfocalLength;
    }

    public void setLensId(int lensId) {
        this.lensId = lensId;
    }

    public void setLensType(int lensType) {
        this.lensType = lensType;
    }

    public void setLensName(String lensName) {
        this.lensName = lensName;
    }

    public void setFocalLength(double focalLength) {
        this.focalLength = focalLength;
    }

    public void setMaxfocalLength(double maxfocalLength) {
        this.maxfocalLength = maxfocalLength;
    }

    public void setMinfocalLength(double minfocalLength) {
        this.minfocalLength = minfocalLength;
    }

    /**
     * Prints the raw lensType int rather than the converted enum.
     */
    @Override
    public String toString() {
        return "LensBean{" +
                "lensId=" + lensId +
                ", lensType=" + lensType +
                ", lensName='" + lensName + '\'' +
                ", focalLength=" + focalLength +
                ", maxfocalLength=" + maxfocalLength +
                ", minfocalLength=" + minfocalLength +
                '}';
    }
}
