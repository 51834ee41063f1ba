/*
 * Holds seven schedule values (id, enable, arm_mode, time, week, tips and lang) and implements
 * Parcelable so Android can pass instances through a Parcel. writeToParcel writes the seven values
 * in constructor order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order. The two must change together, or values are read into the wrong slots or the
 * ints and strings go out of step.
 */
package com.lanviza.ishome.bean.iot;

import android.os.Parcel;
import android.os.Parcelable;

public final class RspArmSchedule implements Parcelable {
    /**
     * Android finds a Parcelable's rebuilder through a public static field named CREATOR; here the
     * field's type is the nested class of the same name.
     */
    public static final CREATOR CREATOR = new CREATOR();
    private int arm_mode;
    private int enable;
    private int id;
    private int lang;

    private String time;

    private String tips;

    private String week;

    /**
     * The parameter order is id, enable, arm_mode, time, week, tips, lang, which differs from the
     * field declaration order; the Parcel constructor relies on this order.
     */
    public RspArmSchedule(int id, int enable, int arm_mode, String time, String week, String tips, int lang) {
        this.id = id;
        this.enable = enable;
        this.arm_mode = arm_mode;
        this.time = time;
        this.week = week;
        this.tips = tips;
        this.lang = lang;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor.
        return 0;
    }

    public final int getArm_mode() {
        return this.arm_mode;
    }

    public final int getEnable() {
        return this.enable;
    }

    public final int getId() {
        return this.id;
    }

    public final int getLang() {
        return this.lang;
    }

    public final String getTime() {
        return this.time;
    }

    public final String getTips() {
        return this.tips;
    }

    public final String getWeek() {
        return this.week;
    }

    public final void setArm_mode(int arm_mode) {
        this.arm_mode = arm_mode;
    }

    public final void setEnable(int enable) {
        this.enable = enable;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setLang(int lang) {
        this.lang = lang;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final void setTips(String tips) {
        this.tips = tips;
    }

    public final void setWeek(String week) {
        this.week = week;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes ints and strings in the order id, enable, arm_mode, time, week, tips, lang;
        // writeString accepts null strings, and readString returns them as null.
        parcel.writeInt(this.id);
        parcel.writeInt(this.enable);
        parcel.writeInt(this.arm_mode);
        parcel.writeString(this.time);
        parcel.writeString(this.week);
        parcel.writeString(this.tips);
        parcel.writeInt(this.lang);
    }

    public static final class CREATOR implements Parcelable.Creator<RspArmSchedule> {

        @Override
        public RspArmSchedule createFromParcel(Parcel parcel) {
            return new RspArmSchedule(parcel);
        }

        @Override
        public RspArmSchedule[] newArray(int size) {
            return new RspArmSchedule[size];
        }

        /**
         * A private constructor leaves the static CREATOR field as the only instance.
         */
        private CREATOR() {
        }
    }

    // Reads the fields in the same order writeToParcel writes them.
    public RspArmSchedule(Parcel parcel) {
        this(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readInt());
    }
}
