/*
 * Carries a stream's codec, frame size and frame rate between Android components as a Parcelable.
 * The parcel constructor reads the four ints in exactly the order writeToParcel writes them, and
 * CREATOR is how Android rebuilds the object. encodeType stays a raw int, so the exact code
 * survives a parcel round trip and toString. Only getEncodeType maps it through
 * VideoEncTypeEnum.valueOfInt.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum;

/**
 * Video format of a stream. encodeType is stored as a raw int and converted on each call, so the
 * setter takes an int while the getter returns the enum. Parcel order is encodeType, videoWidth,
 * videoHeight, frameRate.
 */
public class VideoParamBean implements Parcelable, Cloneable {
    private int encodeType;
    private int videoWidth;
    private int videoHeight;
    private int frameRate;

    public VideoParamBean() {
    }

    /**
     * Reads must mirror writeToParcel field for field. A new field has to go in the same position
     * in both, or every later value shifts.
     */
    protected VideoParamBean(Parcel in) {
        encodeType = in.readInt();
        videoWidth = in.readInt();
        videoHeight = in.readInt();
        frameRate = in.readInt();
    }

    /**
     * Android unparcels this type through a public static field with exactly this name.
     */
    public static final Creator<VideoParamBean> CREATOR = new Creator<VideoParamBean>() {
        @Override
        public VideoParamBean createFromParcel(Parcel in) {
            return new VideoParamBean(in);
        }

        @Override
        public VideoParamBean[] newArray(int size) {
            return new VideoParamBean[size];
        }
    };

    public VideoEncTypeEnum getEncodeType() {
        // Converts on every call. The result for a code the enum lacks depends on valueOfInt.
        return VideoEncTypeEnum.valueOfInt(encodeType);
    }

    public void setEncodeType(int encodeType) {
        this.encodeType = encodeType;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Every field is a primitive, so the field copy from Object.clone gives a fully
        // independent bean.
        return super.clone();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(encodeType);
        dest.writeInt(videoWidth);
        dest.writeInt(videoHeight);
        dest.writeInt(frameRate);
    }

    @Override
    public String toString() {
        return "VideoParamBean{" +
                "encodeType=" + encodeType +
                ", videoWidth=" + videoWidth +
                ", videoHeight=" + videoHeight +
                ", frameRate=" + frameRate +
                '}';
    }
}
