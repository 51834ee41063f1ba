/*
 * Holds four strings describing a face sample and moves them across Android Parcels. writeToParcel
 * writes faceID, faceFileID, faceLabelID and createTime in that order, and both the Parcel
 * constructor (reached through CREATOR) and readFromParcel read them back in that same order. A
 * new field must be added at the same position in all three methods, or every later value lands in
 * the wrong field. clone relies on Object.clone, so the copy is shallow and shares the same String
 * instances, which is harmless because strings are immutable.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

public class FaceSampleBean implements Cloneable, Parcelable {

    private String faceID;
    private String faceFileID;
    private String faceLabelID;
    private String createTime;

    /**
     * 序列化部分
     */
    public FaceSampleBean() {
    }

    /**
     * Mirrors writeToParcel field for field; a field that was written as null comes back as null,
     * not as an empty string.
     */
    protected FaceSampleBean(Parcel in) {
        faceID = in.readString();
        faceFileID = in.readString();
        faceLabelID = in.readString();
        createTime = in.readString();
    }

    public static final Creator<FaceSampleBean> CREATOR = new Creator<FaceSampleBean>() {
        @Override
        public FaceSampleBean createFromParcel(Parcel in) {
            return new FaceSampleBean(in);
        }

        @Override
        public FaceSampleBean[] newArray(int size) {
            return new FaceSampleBean[size];
        }
    };

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Works only because the class implements Cloneable; without it Object.clone throws
        // CloneNotSupportedException.
        return super.clone();
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFaceFileID() {
        return faceFileID;
    }

    public String getFaceID() {
        return faceID;
    }

    public String getFaceLabelID() {
        return faceLabelID;
    }

    /**
     * Refills this existing instance from the parcel's current position instead of creating a new
     * one through CREATOR, so it must keep the same read order as the constructor and
     * writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        faceID = in.readString();
        faceFileID = in.readString();
        faceLabelID = in.readString();
        createTime =  in.readString();
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFaceFileID(String faceFileID) {
        this.faceFileID = faceFileID;
    }

    public void setFaceID(String faceID) {
        this.faceID = faceID;
    }

    public void setFaceLabelID(String faceLabelID) {
        this.faceLabelID = faceLabelID;
    }

    @Override
    public String toString() {
        return "FaceSampleBean{" +
                "faceID='" + faceID + '\'' +
                ", faceFileID='" + faceFileID + '\'' +
                ", faceLabelID='" + faceLabelID + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(faceID);
        dest.writeString(faceFileID);
        dest.writeString(faceLabelID);
        dest.writeString(createTime);
    }
}
