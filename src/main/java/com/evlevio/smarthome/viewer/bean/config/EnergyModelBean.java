/*
 * Describes one energy mode with a mode id, an up level, a down level and a list of linked
 * OutputBean actions. It is Parcelable in a fixed order of three ints and then the typed action
 * list. equals and hashCode look only at the mode id, so collections treat beans with the same id
 * as one entry whatever their levels or actions.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlevio.smarthome.viewer.bean.output.OutputBean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class EnergyModelBean implements Parcelable, Cloneable, Serializable {
    private int modelId; // 模式id
    private int upLevel; // 抬升电平
    private int downLevel; // 降低电平
    private List<OutputBean> actionList; // 联动列表

    public EnergyModelBean() {
    }

    /**
     * Reads in writeToParcel's order. A null actionList round-trips as null.
     */
    protected EnergyModelBean(Parcel in) {
        modelId = in.readInt();
        upLevel = in.readInt();
        downLevel = in.readInt();
        actionList = in.createTypedArrayList(OutputBean.CREATOR);
    }

    public static final Creator<EnergyModelBean> CREATOR = new Creator<EnergyModelBean>() {
        @Override
        public EnergyModelBean createFromParcel(Parcel in) {
            return new EnergyModelBean(in);
        }

        @Override
        public EnergyModelBean[] newArray(int size) {
            return new EnergyModelBean[size];
        }
    };

    public List<OutputBean> getActionList() {
        return actionList;
    }

    public int getDownLevel() {
        return downLevel;
    }

    public int getModeId() {
        return modelId;
    }

    public int getUplevel() {
        return upLevel;
    }

    /**
     * Replaces the whole action list reference. Passing null is allowed and is written to the
     * parcel as a null list.
     */
    public void setAction(List<OutputBean> actionList) {
        this.actionList = actionList;
    }

    public void setDownLevel(int downLevel) {
        this.downLevel = downLevel;
    }

    public void setModeId(int modelId) {
        this.modelId = modelId;
    }

    public void setUpLevel(int upLevel) {
        this.upLevel = upLevel;
    }

    /**
     * Only modelId is compared. A bean with id 2 and upLevel 5 equals one with id 2 and upLevel 9,
     * so List.contains or remove can match a mode with different settings.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EnergyModelBean)) {
            return false;
        }
        return modelId == ((EnergyModelBean) obj).modelId;
    }

    /**
     * Hashes only modelId, which keeps hashCode consistent with equals so that equal modes land in
     * the same hash bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(modelId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the parcel constructor: modelId, upLevel, downLevel, then actionList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.modelId);
        dest.writeInt(this.upLevel);
        dest.writeInt(this.downLevel);
        dest.writeTypedList(this.actionList);
    }
}
