/*
 * Describes an alarm policy: an on/off flag, the IoT type and id it targets, a policy id and name,
 * a prop string that getPropObj deserializes, and a list of PolicyEventBean entries. It travels
 * through Parcel in the order shown in writeToParcel and the Parcel constructor. Equality and
 * hashing use only policyId, so two policies with the same id count as one in sets and maps
 * whatever their other fields hold.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlevio.smarthome.viewer.util.JsonSerializer;

import java.util.List;
import java.util.Objects;

public class AlarmPolicyBean
        implements Parcelable, Cloneable {
    protected String policyName = "";
    protected String prop = "";
    protected boolean openFlag;
    protected int IoTType;
    protected long IoTId;
    protected int policyId;
    protected List<PolicyEventBean> policyEventList;

    protected AlarmPolicyBean(Parcel in) {
        openFlag = in.readByte() != 0;
        IoTType = in.readInt();
        IoTId = in.readLong();
        policyId = in.readInt();
        // readString gives null when null was written, so the "" defaults on policyName and prop
        // need not hold after unparcelling.
        policyName = in.readString();
        prop = in.readString();
        policyEventList = in.createTypedArrayList(PolicyEventBean.CREATOR);
    }

    public AlarmPolicyBean() {

    }

    /**
     * Copies field by field, but the event list is shared by reference, so later changes to that
     * list show in both objects; bean must not be null.
     */
    public void copy(AlarmPolicyBean bean) {
        this.openFlag = bean.openFlag;
        this.IoTType = bean.IoTType;
        this.IoTId = bean.IoTId;
        this.policyId = bean.policyId;
        this.policyName = bean.policyName;
        this.prop = bean.prop;
        this.policyEventList = bean.policyEventList;
    }

    public boolean isOpenFlag() {
        return openFlag;
    }

    public int getIoTType() {
        return IoTType;
    }

    public long getIoTId() {
        return IoTId;
    }

    public int getPolicyId() {
        return policyId;
    }

    public String getPolicyName() {
        return policyName;
    }

    public String getProp() {
        return prop;
    }

    public List<PolicyEventBean> getPolicyEventList() {
        return policyEventList;
    }

    public void setPolicyEventList(List<PolicyEventBean> policyEventList) {
        this.policyEventList = policyEventList;
    }

    public void setPolicyId(int policyId) {
        this.policyId = policyId;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public void setIoTType(int IoTType) {
        this.IoTType = IoTType;
    }

    public void setIoTId(long IoTId) {
        this.IoTId = IoTId;
    }

    public static final Creator<AlarmPolicyBean> CREATOR = new Creator<AlarmPolicyBean>() {
        @Override
        public AlarmPolicyBean createFromParcel(Parcel in) {
            return new AlarmPolicyBean(in);
        }

        @Override
        public AlarmPolicyBean[] newArray(int size) {
            return new AlarmPolicyBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (openFlag ? 1 : 0));
        dest.writeInt(IoTType);
        dest.writeLong(IoTId);
        dest.writeInt(policyId);
        dest.writeString(policyName);
        dest.writeString(prop);
        dest.writeTypedList(policyEventList);
    }

    @Override
    public String toString() {
        return "AlarmPolicyBean{" +
                "openFlag=" + openFlag +
                ", IoTType=" + IoTType +
                ", IoTId=" + IoTId +
                ", policyId=" + policyId +
                ", policyName='" + policyName + '\'' +
                ", prop='" + prop + '\'' +
                ", policyEventList=" + policyEventList +
                '}';
    }

    /**
     * A linear scan of the events: a null list gives false, and the first event with a matching id
     * ends the search.
     */
    public boolean isContainEventId(int eventId) {
        if (policyEventList != null) {
            for (PolicyEventBean event : policyEventList) {
                if (event.getEventId() == eventId) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlarmPolicyBean)) {
            return false;
        }
        AlarmPolicyBean that = (AlarmPolicyBean) obj;
        // Subclass instances can be equal too, because the check uses instanceof rather than
        // comparing classes.
        return this.policyId == that.policyId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(policyId);
    }

    /**
     * Parses prop into an instance of cls through JsonSerializer on every call, so changes to the
     * returned object are not written back to prop.
     */
    public <T> T getPropObj(Class<T> cls) {
        return JsonSerializer.deSerialize(prop, cls);
    }
}
