package com.evlevio.smarthome.viewer.bean.output;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlevio.smarthome.viewer.util.JsonSerializer;

/**
 * One output (linkage action) of a policy: the IoT module it drives and that module's parameters
 * as JSON text. Parcel order is IoTType, IoTId, Param.
 */
public class OutputBean implements Parcelable, Cloneable {

    private int IoTType;
    private long IoTId;
    private String Param = "";

    public OutputBean() {
    }

    public OutputBean(int ioTType, long ioTId, String param) {
        this.IoTType = ioTType;
        this.IoTId = ioTId;
        this.Param = param;
    }

    protected OutputBean(Parcel in) {
        IoTType = in.readInt();
        IoTId = in.readLong();
        Param = in.readString();
    }

    public static final Creator<OutputBean> CREATOR = new Creator<OutputBean>() {
        @Override
        public OutputBean createFromParcel(Parcel in) {
            return new OutputBean(in);
        }

        @Override
        public OutputBean[] newArray(int size) {
            return new OutputBean[size];
        }
    };

    public int getIoTType() {
        return IoTType;
    }

    public void setIoTType(int ioTType) {
        IoTType = ioTType;
    }

    public long getIoTId() {
        return IoTId;
    }

    public void setIoTId(long ioTId) {
        IoTId = ioTId;
    }

    public String getParam() {
        return Param;
    }

    public void setParam(String param) {
        Param = param;
    }

    /**
     * Parses Param on every call; null when Param is empty or is not JSON of that shape.
     */
    public <T> T getParamObj(Class<T> cls) {
        return JsonSerializer.deSerialize(Param, cls);
    }

    /**
     * Shallow copy; the only reference field is the immutable Param string.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(IoTType);
        dest.writeLong(IoTId);
        dest.writeString(Param);
    }

    @Override
    public String toString() {
        return "OutputBean{" +
                "IoTType=" + IoTType +
                ", IoTId=" + IoTId +
                ", Param='" + Param + '\'' +
                '}';
    }
}
