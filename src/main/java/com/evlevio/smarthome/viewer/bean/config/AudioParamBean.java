/*
 * Holds audio stream parameters as four ints (encoding type, sample rate, channel and depth) and
 * moves them through Parcel in that order. The encoding type is stored as a raw int, but
 * getEncType maps it to AudioEncTypeEnum on each call. setEncType takes the int, so callers set
 * and read it in different forms.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.evlevio.smarthome.viewer.constant.AudioEncTypeEnum;

@Keep
public class AudioParamBean implements Parcelable, Cloneable {


    /**
     * The platform uses this to rebuild instances from a Parcel through the protected Parcel
     * constructor.
     */
    public static final Creator<AudioParamBean> CREATOR = new Creator<AudioParamBean>() {
        @Override
        public AudioParamBean createFromParcel(Parcel in) {
            return new AudioParamBean(in);
        }

        @Override
        public AudioParamBean[] newArray(int size) {
            return new AudioParamBean[size];
        }
    };
    private int encType;
    private int sampleRate;
    private int channel;
    private int depth;

    public AudioParamBean() {
    }

    public  AudioParamBean(int encType, int sampleRate, int channel, int depth){
        this.encType = encType;
        this.sampleRate = sampleRate;
        this.channel = channel;
        this.depth = depth;
    }

    /**
     * Reads must stay in the same order as writeToParcel, since a Parcel holds no field names.
     */
    protected AudioParamBean(Parcel in) {
        encType = in.readInt();
        sampleRate = in.readInt();
        channel = in.readInt();
        depth = in.readInt();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Object.clone gives a shallow copy, which is complete here because every field is a
        // primitive.
        return super.clone();
    }

    public AudioEncTypeEnum getEncType() {
        return AudioEncTypeEnum.valueOfInt(encType);
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannel() {
        return channel;
    }

    public int getDepth() {
        return depth;
    }

    public void setEncType(int encType) {
        this.encType = encType;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(encType);
        dest.writeInt(sampleRate);
        dest.writeInt(channel);
        dest.writeInt(depth);
    }

    @Override
    public String toString() {
        return "AudioParamBean{" +
                "encType=" + encType +
                ", sampleRate=" + sampleRate +
                ", channel=" + channel +
                ", depth=" + depth +
                '}';
    }
}
