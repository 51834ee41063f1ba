/*
 * Parcelable value holder for one PTZ preset position made of three doubles, all 0.0 for a bean
 * built with the no-argument constructor. It moves between Android components by writing x, y and
 * z into a Parcel and reading them back through CREATOR.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * PTZ position of a preset: pan x, tilt y and zoom (focal length) z. Parcel order is x, y, z.
 */
public class PresetPointBean implements Parcelable {
    private double x;
    private double y;
    private double z;

    public PresetPointBean() {
    }

    /**
     * Must read in exactly the order writeToParcel writes; a new field has to be added at the same
     * place in both, or values shift into the wrong fields.
     */
    protected PresetPointBean(Parcel in) {
        x = in.readDouble();
        y = in.readDouble();
        z = in.readDouble();
    }

    /**
     * Parcelable requires this to rebuild single beans and arrays from a Parcel.
     */
    public static final Creator<PresetPointBean> CREATOR = new Creator<PresetPointBean>() {
        @Override
        public PresetPointBean createFromParcel(Parcel in) {
            return new PresetPointBean(in);
        }

        @Override
        public PresetPointBean[] newArray(int size) {
            return new PresetPointBean[size];
        }
    };

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public double getZ() {
        return z;
    }

    public void setZ(double z) {
        this.z = z;
    }

    @Override
    public int describeContents() {
        // 0 because the bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(x);
        dest.writeDouble(y);
        dest.writeDouble(z);
    }

    @Override
    public String toString() {
        return "PresetPointBean{" +
                "x=" + x +
                ", y=" + y +
                ", z=" + z +
                '}';
    }
}
