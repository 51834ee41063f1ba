/*
 * Describes one PTZ cruise route: a list of preset points to visit, a list of output actions, and
 * scalar settings such as speed, type and delay. It travels through a Parcel, with the scalars
 * first and then the two lists written with `writeList`. `clone` gives a copy whose lists and list
 * elements are separate from the original's.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlevio.smarthome.viewer.bean.output.OutputBean;

import java.util.ArrayList;
import java.util.List;

public class CruiseBean implements Parcelable, Cloneable {
    private int cruiseId;//巡航号
    private String name;//巡航名称
    private int cruiseType;//巡航种类
    private int speed;//巡航速度
    private List<CruisePointBean> cruisePointList;
    private List<OutputBean> cruiseActionList;
    private int autohome;
    private int openFlag;
    private int delayTime;
    public CruiseBean() {

    }
    /**
     * Reads the values in the same order `writeToParcel` writes them; a change to one side must be
     * mirrored on the other.
     */
    protected CruiseBean(Parcel in) {
        cruiseId = in.readInt();
        name = in.readString();
        cruiseType = in.readInt();
        speed = in.readInt();
        autohome = in.readInt();
        openFlag = in.readInt();
        delayTime = in.readInt();
        // `readList` adds items into an existing list, so both lists are created first. As a
        // result, a bean built from a Parcel always has non-null lists.
        cruisePointList = new ArrayList<>();
        cruiseActionList = new ArrayList<>();
        // The class loaders let the Parcel rebuild the element objects written by `writeList`.
        in.readList(cruisePointList, CruisePointBean.class.getClassLoader());
        in.readList(cruiseActionList, OutputBean.class.getClassLoader());
    }

    /**
     * Copies every point and every action through its own `clone`, so edits to the copy's route do
     * not reach the original. Both lists must be non-null, as the for-each loops throw
     * NullPointerException on null; a bean from the no-arg constructor has null lists until they
     * are set.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        CruiseBean cb = (CruiseBean) super.clone();
        List<CruisePointBean> cruisePointBeans = new ArrayList<>();
        List<OutputBean> outputBeans = new ArrayList<>();
        for (CruisePointBean cruisePointBean : cruisePointList) {
            cruisePointBeans.add((CruisePointBean) cruisePointBean.clone());
        }
        for (OutputBean ob : cruiseActionList) {
            outputBeans.add((OutputBean) ob.clone());
        }
        cb.setCruisePointList(cruisePointBeans);
        cb.setCruiseActionList(outputBeans);
        return cb;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is `cruiseId`, name, type, speed, `autohome`, `openFlag`, delay, points, then
     * actions, matching the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cruiseId);
        dest.writeString(name);
        dest.writeInt(cruiseType);
        dest.writeInt(speed);
        dest.writeInt(autohome);
        dest.writeInt(openFlag);
        dest.writeInt(delayTime);
        // `writeList` writes each element's type before its data, which is why the reading side
        // needs the element class loaders.
        dest.writeList(cruisePointList);
        dest.writeList(cruiseActionList);
    }

    public static final Creator<CruiseBean> CREATOR = new Creator<CruiseBean>() {
        @Override
        public CruiseBean createFromParcel(Parcel in) {
            return new CruiseBean(in);
        }

        @Override
        public CruiseBean[] newArray(int size) {
            return new CruiseBean[size];
        }
    };

    @Override
    public String toString() {
        return "CruiseBean{" +
                "cruiseId=" + cruiseId +
                ", name='" + name + '\'' +
                ", cruiseType=" + cruiseType +
                ", speed=" + speed +
                ", autohome=" + autohome +
                ", delayTime=" + delayTime +
                ", cruisePointList=" + cruisePointList +
                ", cruiseActionList=" + cruiseActionList +
                '}';
    }

    public int getAutohome() {
        return autohome;
    }

    public List<OutputBean> getCruiseActionList() {
        return cruiseActionList;
    }

    public int getCruiseId() {
        return cruiseId;
    }

    public List<CruisePointBean> getCruisePointList() {
        return cruisePointList;
    }

    public int getCruiseType() {
        return cruiseType;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public String getName() {
        return name;
    }

    public int getOpenFlag() {
        return openFlag;
    }

    public int getSpeed() {
        return speed;
    }

    public void setAutohome(int autohome) {
        this.autohome = autohome;
    }

    public void setCruiseActionList(List<OutputBean> cruiseActionList) {
        this.cruiseActionList = cruiseActionList;
    }

    public void setCruiseId(int cruiseId) {
        this.cruiseId = cruiseId;
    }

    public void setCruisePointList(List<CruisePointBean> cruisePointList) {
        this.cruisePointList = cruisePointList;
    }

    public void setCruiseType(int cruiseType) {
        this.cruiseType = cruiseType;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenFlag(int openFlag) {
        this.openFlag = openFlag;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }
}
