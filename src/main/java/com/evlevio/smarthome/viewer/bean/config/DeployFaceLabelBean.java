/*
 * Carries one deployed face label across Android Parcels: its group ID, label ID, name, a list of
 * deployed face samples, a deployment description and a capacity. The parcel constructor and
 * readFromParcel read fields in the same order that writeToParcel writes them. That order is three
 * strings, a typed DeployFaceSampleBean list, a string and an int. The three ID and name strings
 * start as "" and their setters ignore null, so they stay non-null unless a parcel supplies null.
 * clone gives a shallow copy that shares the sample list.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 智能部署人脸标签实体类
 */
public class DeployFaceLabelBean implements Parcelable, Cloneable {
    /**
     * These three strings default to "" rather than null, and their setters keep the old value on
     * null input, so callers normally never see null here.
     */
    private String AIGroupId = "";                  //人脸组ID
    private String faceLabelID = "";                //人脸标签ID
    private String faceLabelName = "";              //人脸标签名称
    private List<DeployFaceSampleBean> deploySampleList;
    private String deployDesc;                      // 部署描述
    private int capacity;                           //容量

    public DeployFaceLabelBean() {
    }

    /**
     * Reads must follow writeToParcel's order exactly, because a Parcel has no field names.
     * Reading capacity before deployDesc, for example, would turn string bytes into an int and
     * shift every later read.
     */
    protected DeployFaceLabelBean(Parcel in) {
        AIGroupId = in.readString();
        faceLabelID = in.readString();
        faceLabelName = in.readString();
        // writeTypedList writes a -1 length for a null list, and createTypedArrayList turns that
        // back into null, so a null sample list stays null after the round trip.
        deploySampleList = in.createTypedArrayList(DeployFaceSampleBean.CREATOR);
        deployDesc = in.readString();
        capacity = in.readInt();
    }

    public static final Creator<DeployFaceLabelBean> CREATOR = new Creator<DeployFaceLabelBean>() {
        @Override
        public DeployFaceLabelBean createFromParcel(Parcel in) {
            return new DeployFaceLabelBean(in);
        }

        @Override
        public DeployFaceLabelBean[] newArray(int size) {
            return new DeployFaceLabelBean[size];
        }
    };

    public String getAIGroupId() {
        return AIGroupId;
    }

    public String getFaceLabelID() {
        return faceLabelID;
    }

    public String getFaceLabelName() {
        return faceLabelName;
    }

    public List<DeployFaceSampleBean> getDeploySampleList() {
        return deploySampleList;
    }

    public String getDeployDesc() {
        return deployDesc;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setAIGroupId(String AIGroupId) {
        // A null argument is dropped rather than stored. For example, setAIGroupId("g1") followed
        // by setAIGroupId(null) leaves "g1".
        if (AIGroupId == null) return;
        this.AIGroupId = AIGroupId;
    }

    public void setFaceLabelID(String faceLabelID) {
        if (faceLabelID == null) return;
        this.faceLabelID = faceLabelID;
    }

    public void setFaceLabelName(String faceLabelName) {
        if (faceLabelName == null) return;
        this.faceLabelName = faceLabelName;
    }

    /**
     * Unlike the string setters, this stores null as given, and it keeps the caller's list
     * reference rather than a copy.
     */
    public void setDeploySampleList(List<DeployFaceSampleBean> deploySampleList) {
        this.deploySampleList = deploySampleList;
    }

    public void setDeployDesc(String deployDesc) {
        this.deployDesc = deployDesc;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public String toString() {
        return "DeployFaceLabelBean{" +
                "AIGroupId='" + AIGroupId + '\'' +
                ", faceLabelID='" + faceLabelID + '\'' +
                ", faceLabelName='" + faceLabelName + '\'' +
                ", deploySampleList=" + deploySampleList +
                ", deployDesc='" + deployDesc + '\'' +
                ", capacity=" + capacity +
                '}';
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Object.clone copies field references only, so the clone and the original share one
        // deploySampleList, and changing its elements affects both.
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(AIGroupId);
        dest.writeString(faceLabelID);
        dest.writeString(faceLabelName);
        dest.writeTypedList(deploySampleList);
        dest.writeString(deployDesc);
        dest.writeInt(capacity);
    }

    /**
     * Refills this existing instance in the same order as the parcel constructor. Strings read
     * here bypass the null-ignoring setters, so a null written to the parcel replaces the ""
     * defaults.
     */
    public void readFromParcel(Parcel in) {
        AIGroupId = in.readString();
        faceLabelID = in.readString();
        faceLabelName = in.readString();
        deploySampleList = in.createTypedArrayList(DeployFaceSampleBean.CREATOR);
        deployDesc = in.readString();
        capacity = in.readInt();
    }
}
