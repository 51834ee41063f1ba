/*
 * Describes one device attached to a hub: a raw type int, an id, a name, availability and on/off
 * flags, a power level, a join time and a prop JSON string. writeToParcel writes these eight
 * values in a fixed order, and the Parcel constructor reads them back in the same order. Booleans
 * travel as one byte each. The type is stored as an int and set as an int, but getIoTType returns
 * it converted to AIIoTTypeEnum. getPropMap parses prop again on every call; nothing caches the
 * result.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.util.JsonSerializer;

import java.util.Map;

public class HubIoTBean implements Parcelable, Cloneable{

    private int IoTType;
    private long IoTId;
    private String IoTName;
    /**
     * true:可用
     * false:不可用
     */
    private boolean enableFlag;
    /**
     * true：开
     * false：关
     */
    private boolean openFlag;

    private int powerLevel;

    private long joinTime;

    /**
     * Starts as an empty string rather than null, but setProp(null) or a parcel that carried null
     * can still make it null.
     */
    private String prop = "";

    public HubIoTBean(){}

    /**
     * 序列化部分
     */
    protected HubIoTBean(Parcel in) {
        IoTType = in.readInt();
        IoTId = in.readLong();
        IoTName = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        enableFlag = in.readByte() != 0;
        openFlag = in.readByte() != 0;
        powerLevel = in.readInt();
        joinTime = in.readLong();
        // Replaces the empty-string default with whatever was written, including null.
        prop = in.readString();
    }

    public static final Creator<HubIoTBean> CREATOR = new Creator<HubIoTBean>() {
        @Override
        public HubIoTBean createFromParcel(Parcel in) {
            return new HubIoTBean(in);
        }

        @Override
        public HubIoTBean[] newArray(int size) {
            return new HubIoTBean[size];
        }
    };

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean getEnableFlag() {
        return enableFlag;
    }

    public long getIoTId() {
        return IoTId;
    }

    public String getIoTName() {
        return IoTName;
    }

    public AIIoTTypeEnum getIoTType() {
        // The lookup runs on every call, and the constant returned for an int is decided entirely
        // by AIIoTTypeEnum.valueOfInt.
        return AIIoTTypeEnum.valueOfInt(IoTType);
    }

    public long getJoinTime() {
        return joinTime;
    }

    public boolean getOpenFlag() {
        return openFlag;
    }

    public int getPowerLevel() {
        return powerLevel;
    }

    public String getProp() {
        return prop;
    }

    public Map getPropMap() {
        // Parses the JSON in prop each time through JsonSerializer, returning a raw Map. Changing
        // that map never updates prop, so call setProp to change the stored value.
        return JsonSerializer.deSerialize(prop, Map.class);
    }

    public void setEnableFlag(boolean enableFlag) {
        this.enableFlag = enableFlag;
    }

    public void setIoTId(long ioTId) {
        IoTId = ioTId;
    }

    public void setIoTName(String ioTName) {
        IoTName = ioTName;
    }

    public void setIoTType(int ioTType) {
        IoTType = ioTType;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public void setPowerLevel(int powerLevel) {
        this.powerLevel = powerLevel;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    @Override
    public String toString() {
        return "HubIoTBean{" +
                "IoTType=" + IoTType +
                ", IoTId=" + IoTId +
                ", IoTName='" + IoTName + '\'' +
                ", enableFlag=" + enableFlag +
                ", openFlag=" + openFlag +
                ", powerLevel=" + powerLevel +
                ", joinTime='" + joinTime + '\'' +
                ", prop='" + prop + '\'' +
                '}';
    }

    /**
     * 序列化部分
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor: type, id, name, the two flag bytes,
        // power level, join time, prop.
        dest.writeInt(IoTType);
        dest.writeLong(IoTId);
        dest.writeString(IoTName);
        // Booleans become a single byte, 1 for true and 0 for false, which the constructor reads
        // back with a nonzero test.
        dest.writeByte((byte) (enableFlag ? 1 : 0));
        dest.writeByte((byte) (openFlag ? 1 : 0));
        dest.writeInt(powerLevel);
        dest.writeLong(joinTime);
        dest.writeString(prop);
    }
}
