/*
 * Holds one two-dimensional point as a pair of doubles and parcels it as X followed by Y. No range
 * is checked, so any double, including negative values or NaN, is stored and sent exactly as
 * given.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

public class FencePointBean implements Parcelable, Cloneable {

    private double pointX;
    private double pointY;

    protected FencePointBean(Parcel in) {
        pointX = in.readDouble();
        pointY = in.readDouble();
    }

    public static final Creator<FencePointBean> CREATOR = new Creator<FencePointBean>() {
        @Override
        public FencePointBean createFromParcel(Parcel in) {
            return new FencePointBean(in);
        }

        @Override
        public FencePointBean[] newArray(int size) {
            return new FencePointBean[size];
        }
    };

    public FencePointBean(double pointX, double pointY) {
        // Y is assigned first, but each value comes from its matching parameter, so the argument
        // order is still (x, y).
        this.pointY = pointY;
        this.pointX = pointX;
    }

    public FencePointBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public double getPointX() {
        return pointX;
    }

    public double getPointY() {
        return pointY;
    }

    public void setPointX(double pointX) {
        this.pointX = pointX;
    }

    public void setPointY(double pointY) {
        this.pointY = pointY;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // X must go first, because the Parcel constructor reads pointX before pointY.
        dest.writeDouble(pointX);
        dest.writeDouble(pointY);
    }
}
