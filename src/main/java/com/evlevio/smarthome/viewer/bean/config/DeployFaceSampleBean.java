package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One face sample deployed under a face label. Nothing reads its contents yet, so it carries no
 * fields through a Parcel.
 */
public class DeployFaceSampleBean implements Parcelable {

    public DeployFaceSampleBean() {
    }

    protected DeployFaceSampleBean(Parcel in) {
    }

    public static final Creator<DeployFaceSampleBean> CREATOR = new Creator<DeployFaceSampleBean>() {
        @Override
        public DeployFaceSampleBean createFromParcel(Parcel in) {
            return new DeployFaceSampleBean(in);
        }

        @Override
        public DeployFaceSampleBean[] newArray(int size) {
            return new DeployFaceSampleBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
