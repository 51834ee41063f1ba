/*
 * Describes a function built into a device: a raw type int, an id, a buss string, support and open
 * flags, a prop JSON string and a list of AlgorithmNodeBean entries. The parcel layout is type,
 * id, openFlag, prop, supportFlag, buss and then the list. This does not follow the order the
 * fields are declared in, so both parcel methods must be edited together. Two type getters exist:
 * getIoTType returns the AIIoTTypeEnum lookup, and getIotType returns the stored int. toString
 * prints only the type, id, openFlag and prop.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.util.JsonSerializer;

import java.util.List;
import java.util.Map;

public class InnerIoTBean implements Parcelable, Cloneable {

    private int IoTType;
    private long IoTId;
    private String buss;
    /**
     * 是否支持
     */
    private boolean supportFlag;
    /**
     * 是否开启
     */
    private boolean openFlag;
    /**
     * Unlike HubIoTBean, prop has no default, so on a new bean getPropMap passes null to
     * JsonSerializer.deSerialize.
     */
    private String prop;

    private List<AlgorithmNodeBean> algorithmNodeList;

    /**
     * 序列化部分
     */

    public InnerIoTBean(){}

    public static final Creator<InnerIoTBean> CREATOR = new Creator<InnerIoTBean>() {
        @Override
        public InnerIoTBean createFromParcel(Parcel in) {
            return new InnerIoTBean(in);
        }

        @Override
        public InnerIoTBean[] newArray(int size) {
            return new InnerIoTBean[size];
        }
    };

    /**
     * Reads IoTType, IoTId, openFlag, prop, supportFlag, buss and algorithmNodeList, the same
     * sequence writeToParcel uses.
     */
    protected InnerIoTBean(Parcel in) {
        IoTType = in.readInt();
        IoTId = in.readLong();
        openFlag = in.readByte() != 0;
        prop = in.readString();
        supportFlag = in.readByte() != 0;
        buss = in.readString();
        // The list is read last through AlgorithmNodeBean.CREATOR; a null list written by
        // writeTypedList comes back as null.
        algorithmNodeList = in.createTypedArrayList(AlgorithmNodeBean.CREATOR);
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<AlgorithmNodeBean> getAlgorithmNodeList() {
        return algorithmNodeList;
    }

    public String getBuss() {
        return buss;
    }

    public long getIoTId() {
        return IoTId;
    }

    public AIIoTTypeEnum getIoTType() {
        return AIIoTTypeEnum.valueOfInt(IoTType);
    }

    public int getIotType() {
        // Returns the stored int unchanged. For example, after setIoTType(5) this returns 5, while
        // getIoTType returns whatever AIIoTTypeEnum.valueOfInt(5) yields.
        return IoTType;
    }

    public boolean getOpenFlag() {
        return openFlag;
    }

    public String getProp() {
        return prop;
    }

    public Map getPropMap() {
        // Parses prop again on each call, and edits to the returned raw Map are not written back
        // to prop.
        return JsonSerializer.deSerialize(prop, Map.class);
    }

    public boolean isSupportFlag() {
        return supportFlag;
    }

    public void setAlgorithmNodeList(List<AlgorithmNodeBean> algorithmNodeList) {
        this.algorithmNodeList = algorithmNodeList;
    }

    public void setBuss(String buss) {
        this.buss = buss;
    }

    public void setIoTId(long ioTId) {
        IoTId = ioTId;
    }

    public void setIoTType(int ioTType) {
        IoTType = ioTType;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    public void setSupportFlag(boolean supportFlag) {
        this.supportFlag = supportFlag;
    }

    @Override
    public String toString() {
        // buss, supportFlag and algorithmNodeList are not printed, so log output from this method
        // never shows them.
        return "InnerIoTBean{" +
                "IoTType=" + IoTType +
                ", IoTId=" + IoTId +
                ", openFlag=" + openFlag +
                ", prop='" + prop + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(IoTType);
        dest.writeLong(IoTId);
        // openFlag comes before prop and supportFlag after it; the constructor depends on this
        // exact interleaving.
        dest.writeByte((byte) (openFlag ? 1 : 0));
        dest.writeString(prop);
        dest.writeByte((byte) (supportFlag ? 1 : 0));
        dest.writeString(buss);
        // Each node is written by AlgorithmNodeBean's own parcel code, and the list must stay last
        // to match the constructor.
        dest.writeTypedList(algorithmNodeList);
    }
}
