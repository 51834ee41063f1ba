/*
 * Parcelable holder for face settings: a support flag, a maximum and a current picture count, an
 * auto-input flag and a list of DeployFaceLabelBean entries. writeToParcel, the Parcel constructor
 * used by CREATOR and readFromParcel all use the same field order, with each boolean as one byte
 * and the list as a typed list. Any new field must therefore go at the same position in all three.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AIInfoBean
        implements Parcelable
{
    public int describeContents()
    {
        return 0;
    }
    
    /**
     * Refills an existing instance with the same reads as the Parcel constructor; any nonzero byte
     * reads as true.
     */
    public void readFromParcel(Parcel parcel)
    {
        this.supportAIFace = ((parcel.readByte() & 0xFF) != 0);
        this.AIPicMaxNum = parcel.readInt();
        this.curPicNum = parcel.readInt();
        this.autoInputFaceFlag = ((parcel.readByte() & 0xFF) != 0);
        // createTypedArrayList gives null when a null list was written, so the list may be null
        // after unparcelling.
        this.deployFaceLabelList = parcel.createTypedArrayList(DeployFaceLabelBean.CREATOR);
    }
    
    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeByte((byte) (this.supportAIFace ? 1 : 0));
        parcel.writeInt(this.AIPicMaxNum);
        parcel.writeInt(this.curPicNum);
        parcel.writeByte((byte) (this.autoInputFaceFlag ? 1 : 0));
        parcel.writeTypedList(this.deployFaceLabelList);
    }
    
    private int AIPicMaxNum;
    
    private int curPicNum;
    
    private boolean autoInputFaceFlag;
    
    private List<DeployFaceLabelBean> deployFaceLabelList;
    
    public int getAIPicMaxNum()
    {
        return this.AIPicMaxNum;
    }
    
    public int getCurPicNum()
    {
        return this.curPicNum;
    }
    
    public List<DeployFaceLabelBean> getDeployFaceLabelList()
    {
        return this.deployFaceLabelList;
    }
    
    public boolean isAutoInputFaceFlag()
    {
        return this.autoInputFaceFlag;
    }
    
    public boolean isSupportAIFace()
    {
        return this.supportAIFace;
    }
    
    public void setAIPicMaxNum(int aiPicMaxNum)
    {
        this.AIPicMaxNum = aiPicMaxNum;
    }
    
    public void setAutoInputFaceFlag(boolean autoInputFaceFlag)
    {
        this.autoInputFaceFlag = autoInputFaceFlag;
    }
    
    public void setCurPicNum(int curPicNum)
    {
        this.curPicNum = curPicNum;
    }
    
    public void setDeployFaceLabelList(List<DeployFaceLabelBean> deployFaceLabelList)
    {
        this.deployFaceLabelList = deployFaceLabelList;
    }
    
    public void setSupportAIFace(boolean supportAIFace)
    {
        this.supportAIFace = supportAIFace;
    }
    
    public String toString()
    {
        return "AIInfoBean{supportAIFace=" + this.supportAIFace + ", AIPicMaxNum=" + this.AIPicMaxNum + ", curPicNum=" + this.curPicNum + ", autoInputFaceFlag=" + this.autoInputFaceFlag + ", deployFaceLabelList=" + this.deployFaceLabelList + '}';
    }
    
    /**
     * Declared after the methods, but it is the first value written to and read from the parcel.
     */
    private boolean supportAIFace;
    
    public static final Parcelable.Creator<AIInfoBean> CREATOR = new Parcelable.Creator<AIInfoBean>()
    {
        public AIInfoBean createFromParcel(Parcel parcel)
        {
            return new AIInfoBean(parcel);
        }
        
        public AIInfoBean[] newArray(int size)
        {
            return new AIInfoBean[size];
        }
    };
    
    /**
     * Leaves the list null, the counts zero and the flags false until setters are called.
     */
    public AIInfoBean() {}
    
    protected AIInfoBean(Parcel parcel)
    {
        this.supportAIFace = ((parcel.readByte() & 0xFF) != 0);
        this.AIPicMaxNum = parcel.readInt();
        this.curPicNum = parcel.readInt();
        this.autoInputFaceFlag = ((parcel.readByte() & 0xFF) != 0);
        this.deployFaceLabelList = parcel.createTypedArrayList(DeployFaceLabelBean.CREATOR);
    }
}
