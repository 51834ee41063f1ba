/*
 * Parcelable holder for one SIM: its slot number, IMSI and ICCID, passed between components
 * through a Parcel and rebuilt by CREATOR. toString prints both identifiers in full.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One SIM card of a 4G device: the slot it sits in, its IMSI and its ICCID. Parcel order is
 * simSlotId, iMsi, iCcid.
 */
public class SimBean implements Parcelable {
    private int simSlotId;
    /**
     * Empty by default, but a null written by writeToParcel comes back as null from readString, so
     * a bean rebuilt from a Parcel may hold null here.
     */
    private String iMsi = "";
    private String iCcid = "";

    public SimBean() {
    }

    /**
     * Reads in the order writeToParcel writes, the int slot and then the two strings; changing one
     * side alone puts values in the wrong fields.
     */
    protected SimBean(Parcel in) {
        simSlotId = in.readInt();
        iMsi = in.readString();
        iCcid = in.readString();
    }

    public static final Creator<SimBean> CREATOR = new Creator<SimBean>() {
        @Override
        public SimBean createFromParcel(Parcel in) {
            return new SimBean(in);
        }

        @Override
        public SimBean[] newArray(int size) {
            return new SimBean[size];
        }
    };

    public int getSimSlotId() {
        return simSlotId;
    }

    public void setSimSlotId(int simSlotId) {
        this.simSlotId = simSlotId;
    }

    public String getiMsi() {
        return iMsi;
    }

    public void setiMsi(String iMsi) {
        this.iMsi = iMsi;
    }

    public String getiCcid() {
        return iCcid;
    }

    public void setiCcid(String iCcid) {
        this.iCcid = iCcid;
    }

    @Override
    public int describeContents() {
        // 0 because the bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(simSlotId);
        dest.writeString(iMsi);
        dest.writeString(iCcid);
    }

    @Override
    public String toString() {
        return "SimBean{" +
                "simSlotId=" + simSlotId +
                ", iMsi='" + iMsi + '\'' +
                ", iCcid='" + iCcid + '\'' +
                '}';
    }
}
