/*
 * Carries one face label's data: group ID, device ID, label ID, name, description, capacity, file
 * ID, creation time and a list of sub-label IDs. The data moves through Android Parcels in one
 * fixed field order. The parcel constructor and readFromParcel mirror writeToParcel. Six of the
 * strings start as "" and their setters ignore null, while createTime and the sub-label list
 * accept null. getSubLabelIDList swaps a null list for a new empty one, so callers of that getter
 * never receive null. clone is shallow and shares the list.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 人脸标签实体类
 */
public class FaceLabelBean implements Parcelable, Cloneable {
    /**
     * These six strings default to "" and their setters keep the old value on null. A parcel read
     * can still set them to null, because it assigns the fields directly.
     */
    private String AIGroupId = "";                  //人脸组ID
    private String deviceId = "";                   //设备ID
    private String faceLabelID = "";                //人脸标签ID
    private String faceLabelName = "";              //人脸标签名称
    private String faceLabelDesc = "";              //人脸标签描述
    private int faceLabelCapacity;                  //人脸标签容量
    private String faceLabelFileId = "";            //人脸标签文件ID
    /**
     * Unlike the strings above, createTime starts as null and its setter stores null as given.
     */
    private String createTime;                      //人脸标签创建时间
    /**
     * May hold null until getSubLabelIDList is first called or a parcel supplies a list.
     */
    private List<String> subLabelIDList;


    public FaceLabelBean() {
    }

    /**
     * Reads in writeToParcel's exact order. createStringArrayList returns null when
     * writeStringList was given a null list.
     */
    protected FaceLabelBean(Parcel in) {
        AIGroupId = in.readString();
        deviceId = in.readString();
        faceLabelID = in.readString();
        faceLabelName = in.readString();
        faceLabelDesc = in.readString();
        faceLabelCapacity = in.readInt();
        faceLabelFileId = in.readString();
        createTime = in.readString();
        subLabelIDList = in.createStringArrayList();
    }

    public static final Creator<FaceLabelBean> CREATOR = new Creator<FaceLabelBean>() {
        @Override
        public FaceLabelBean createFromParcel(Parcel in) {
            return new FaceLabelBean(in);
        }

        @Override
        public FaceLabelBean[] newArray(int size) {
            return new FaceLabelBean[size];
        }
    };

    public String getAIGroupId() {
        return AIGroupId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFaceLabelID() {
        return faceLabelID;
    }

    public String getFaceLabelName() {
        return faceLabelName;
    }

    public String getFaceLabelDesc() {
        return faceLabelDesc;
    }

    public int getFaceLabelCapacity() {
        return faceLabelCapacity;
    }

    public String getFaceLabelFileId() {
        return faceLabelFileId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getSubLabelIDList() {
        // The empty list is created once and stored, so the returned list is the bean's own list.
        // For example, on a new bean getSubLabelIDList().add("a") makes the next writeToParcel
        // write ["a"].
        if (subLabelIDList == null) {
            subLabelIDList = new ArrayList<>();
        }
        return subLabelIDList;
    }

    public void setAIGroupId(String AIGroupId) {
        // A null argument is dropped. setAIGroupId("g1") followed by setAIGroupId(null) leaves
        // "g1".
        if (AIGroupId == null) return;
        this.AIGroupId = AIGroupId;
    }

    public void setDeviceId(String deviceId) {
        if (deviceId == null) return;
        this.deviceId = deviceId;
    }

    public void setFaceLabelID(String faceLabelID) {
        if (faceLabelID == null) return;
        this.faceLabelID = faceLabelID;
    }

    public void setFaceLabelName(String faceLabelName) {
        if (faceLabelName == null) return;
        this.faceLabelName = faceLabelName;
    }

    public void setFaceLabelDesc(String faceLabelDesc) {
        if (faceLabelDesc == null) return;
        this.faceLabelDesc = faceLabelDesc;
    }

    public void setFaceLabelCapacity(int faceLabelCapacity) {
        this.faceLabelCapacity = faceLabelCapacity;
    }

    public void setFaceLabelFileId(String faceLabelFileId) {
        if (faceLabelFileId == null) return;
        this.faceLabelFileId = faceLabelFileId;
    }

    public void setCreateTime(String createTime) {
        // No null guard here, so createTime can be cleared to null.
        this.createTime = createTime;
    }

    public void setSubLabelIDList(List<String> subLabelIDList) {
        // Stores the reference as given. If null is passed, the next getSubLabelIDList call
        // replaces it with a fresh empty list.
        this.subLabelIDList = subLabelIDList;
    }

    @Override
    public String toString() {
        return "FaceLabelBean{" +
                "AIGroupId='" + AIGroupId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", faceLabelID='" + faceLabelID + '\'' +
                ", faceLabelName='" + faceLabelName + '\'' +
                ", faceLabelDesc='" + faceLabelDesc + '\'' +
                ", faceLabelCapacity=" + faceLabelCapacity +
                ", faceLabelFileID='" + faceLabelFileId + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Object.clone copies references, so the clone and the original share one subLabelIDList,
        // and adding to it through either changes both.
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(AIGroupId);
        dest.writeString(deviceId);
        dest.writeString(faceLabelID);
        dest.writeString(faceLabelName);
        dest.writeString(faceLabelDesc);
        dest.writeInt(faceLabelCapacity);
        dest.writeString(faceLabelFileId);
        dest.writeString(createTime);
        // A null list is written as length -1, which createStringArrayList reads back as null. A
        // list added through the getter is written with its contents.
        dest.writeStringList(subLabelIDList);
    }

    /**
     * Refills this instance in the same order as the parcel constructor. The null-ignoring setters
     * are bypassed, so null strings from the parcel overwrite the "" defaults.
     */
    public void readFromParcel(Parcel in) {
        AIGroupId = in.readString();
        deviceId = in.readString();
        faceLabelID = in.readString();
        faceLabelName = in.readString();
        faceLabelDesc = in.readString();
        faceLabelCapacity = in.readInt();
        faceLabelFileId = in.readString();
        createTime = in.readString();
        subLabelIDList = in.createStringArrayList();
    }
}
