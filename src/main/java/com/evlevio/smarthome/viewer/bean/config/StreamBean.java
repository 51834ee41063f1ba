package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One stream a camera offers: its id and its video parameters. Parcel order is streamId,
 * videoParam. clone() copies videoParam too, so the copy shares nothing with the source.
 */
public class StreamBean implements Parcelable, Cloneable {
    private int streamId;
    private VideoParamBean videoParam = new VideoParamBean();

    public StreamBean() {
    }

    protected StreamBean(Parcel in) {
        streamId = in.readInt();
        videoParam = in.readParcelable(VideoParamBean.class.getClassLoader());
    }

    public static final Creator<StreamBean> CREATOR = new Creator<StreamBean>() {
        @Override
        public StreamBean createFromParcel(Parcel in) {
            return new StreamBean(in);
        }

        @Override
        public StreamBean[] newArray(int size) {
            return new StreamBean[size];
        }
    };

    public int getStreamId() {
        return streamId;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }

    /**
     * Never null: a missing value is replaced by an empty one that is stored.
     */
    public VideoParamBean getVideoParam() {
        if (videoParam == null) {
            videoParam = new VideoParamBean();
        }
        return videoParam;
    }

    public void setVideoParam(VideoParamBean videoParam) {
        this.videoParam = videoParam;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        StreamBean copy = (StreamBean) super.clone();
        copy.videoParam = (VideoParamBean) getVideoParam().clone();
        return copy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(streamId);
        dest.writeParcelable(videoParam, flags);
    }

    @Override
    public String toString() {
        return "StreamBean{" +
                "streamId=" + streamId +
                ", videoParam=" + videoParam +
                '}';
    }
}
