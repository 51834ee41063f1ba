/*
 * Holds a device's energy-mode settings: a support flag, the current mode id, a work type and the
 * list of EnergyModelBean modes. getCurrentMode looks up a mode in that list by id. writeToParcel
 * and the parcel constructor share one order: three ints, then the typed mode list.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EnergyInfoBean implements Parcelable, Cloneable {
    /**
     * Only the value 1 makes isSupportModeAbility return true. The default 0 means not supported.
     */
    private int energyModeAbility; // 能效模式: 1 支持
    private int curModelId; // 当前模式
    private int workType; // 工作模式
    private List<EnergyModelBean> modelList; // 模式列表

    /**
     * Reads in the same order writeToParcel writes. A null modelList comes back as null.
     */
    protected EnergyInfoBean(Parcel in) {
        energyModeAbility = in.readInt();
        curModelId = in.readInt();
        workType = in.readInt();
        modelList = in.createTypedArrayList(EnergyModelBean.CREATOR);
    }

    public EnergyInfoBean() {
    }

    public static final Creator<EnergyInfoBean> CREATOR = new Creator<EnergyInfoBean>() {
        @Override
        public EnergyInfoBean createFromParcel(Parcel in) {
            return new EnergyInfoBean(in);
        }

        @Override
        public EnergyInfoBean[] newArray(int size) {
            return new EnergyInfoBean[size];
        }
    };

    public int getCurModelId() {
        return curModelId;
    }

    /**
     * 取对应模式
     *
     * @param modeId 模式id
     * @return 对应模式, 未找到时返回新的空模式
     */
    public EnergyModelBean getCurrentMode(int modeId) {
        // Scans the list in order and returns the first mode whose getModeId matches, which is the
        // stored object itself. For example, with ids 1, 2 and 3, modeId 2 returns the second
        // entry.
        if (modelList != null && !modelList.isEmpty()) {
            for (EnergyModelBean energyModel : modelList) {
                if (energyModel.getModeId() == modeId) {
                    return energyModel;
                }
            }
        }
        // Reached on a null list, an empty list or no match, such as modeId 9 with ids 1 to 3. The
        // new bean has id 0 and a null actionList, and it is not added to modelList, so edits to
        // it are not kept.
        return new EnergyModelBean();
    }

    public List<EnergyModelBean> getModelList() {
        return modelList;
    }

    public int getWorkType() {
        return workType;
    }

    public boolean isSupportModeAbility() {
        return energyModeAbility == 1;
    }

    public void setCurModelId(int curModelId) {
        this.curModelId = curModelId;
    }

    public void setEnergyModeAbility(int energyModeAbility) {
        this.energyModeAbility = energyModeAbility;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up here and in the
     * parcel.
     */
    public void setModelList(List<EnergyModelBean> modelList) {
        this.modelList = modelList;
    }

    public void setWorkType(int workType) {
        this.workType = workType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.energyModeAbility);
        dest.writeInt(this.curModelId);
        dest.writeInt(this.workType);
        dest.writeTypedList(this.modelList);
    }
}
