/*
 * Describes one fence region: an id, an intrusion-direction int and an ordered list of
 * FencePointBean vertices. The parcel layout is regionId, direction, then the points, which is not
 * the order the fields are declared in, so the Parcel constructor has to follow writeToParcel
 * rather than the declarations. Each point is written and read by FencePointBean's own parcel
 * methods.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

import kotlinx.parcelize.Parcelize;

@Keep
@Parcelize
public class FenceInfoBean implements Parcelable, Cloneable {

    /**
     * 区域ID
     */
    private int regionId;
    /**
     * 点列表
     */
    private List<FencePointBean> pointList;
    /**
     * 区域入侵方向
     */
    private int direction;

    public FenceInfoBean(){}
    /**
     * 序列化部分
     */
    public FenceInfoBean(List<FencePointBean> pointList) {
        this.pointList = pointList;
    }

    protected FenceInfoBean(Parcel in) {
        regionId = in.readInt();
        direction = in.readInt();
        // Points are rebuilt through FencePointBean.CREATOR; a null point list written by
        // writeTypedList is read back as null.
        pointList = in.createTypedArrayList(FencePointBean.CREATOR);
    }

    public static final Creator<FenceInfoBean> CREATOR = new Creator<FenceInfoBean>() {
        @Override
        public FenceInfoBean createFromParcel(Parcel in) {
            return new FenceInfoBean(in);
        }

        @Override
        public FenceInfoBean[] newArray(int size) {
            return new FenceInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    public int getDirection() {
        return direction;
    }

    public List<FencePointBean> getPointList() {
        return pointList;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setPointList(List<FencePointBean> pointList) {
        this.pointList = pointList;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor: regionId, direction, points.
        dest.writeInt(regionId);
        dest.writeInt(direction);
        dest.writeTypedList(pointList);
    }
}
