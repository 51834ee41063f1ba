/*
 * Holds one event-type filter entry and moves it across Android Parcels. The entry has an id, a
 * name, a checked flag and several integer style values. writeToParcel flattens the eight fields
 * into a fixed order, and the nested Creator reads them back into a fresh instance. The framework
 * reaches the Creator through the static CREATOR field. Identity is the event id alone: equals and
 * hashCode ignore every other field.
 */
package com.evlevio.smarthome.viewer.ui.timeline.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import kotlinx.android.parcel.Parcelize;

import kotlin.jvm.internal.Intrinsics;

@Keep
@Parcelize
public final class EventFilterBean implements Parcelable {

    private int eventId;

    /**
     * Starts as an empty string and stays non-null: the setter rejects null, and the Creator turns
     * a null read into an empty string.
     */
    private String eventName = "";

    private int selectTextColorRes;

    private int selectCloseImgRes;

    private int selectEventBGRes;

    /**
     * Not part of equality, so toggling it leaves a bean's hash code and its membership in a
     * hashed set unchanged.
     */
    private boolean isChecked;


    private int colorRes;

    private int timeLineColorRes;

    @Override
    public boolean equals(Object other) {
        // Two beans with the same eventId are equal even when their name, style values or checked
        // state differ, so looking up a bean in a list matches by id alone.
        return this == other || other instanceof EventFilterBean && this.eventId == ((EventFilterBean) other).eventId;
    }

    @Override
    public int hashCode() {
        // Returns the id itself, which keeps it consistent with equals; for example, id 7 hashes
        // to 7.
        return this.eventId;
    }

    @Override
    public final int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    /**
     * The Creator reads back exactly what is written here, every field in order, so both sides
     * must change together.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeInt(eventId);
        dest.writeString(eventName);
        dest.writeInt(selectTextColorRes);
        dest.writeInt(selectCloseImgRes);
        dest.writeInt(selectEventBGRes);
        // The boolean travels as an int, 1 for true and 0 for false; the reader treats any
        // non-zero value as true.
        dest.writeInt(isChecked ? 1 : 0);
        dest.writeInt(colorRes);
        dest.writeInt(timeLineColorRes);

    }

    /**
     * The Android framework looks up this static field by name to rebuild beans from a Parcel.
     */
    public static final Parcelable.Creator<EventFilterBean> CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator<EventFilterBean> {
        @Override
        public final EventFilterBean createFromParcel(Parcel source) {
            // Reads the fields in the order written by writeToParcel.
            Intrinsics.checkNotNullParameter(source, "parcel");
            EventFilterBean bean = new EventFilterBean();
            bean.eventId = source.readInt();
            String name = source.readString();
            bean.eventName = name != null ? name : "";
            bean.selectTextColorRes = source.readInt();
            bean.selectCloseImgRes = source.readInt();
            bean.selectEventBGRes = source.readInt();
            bean.isChecked = source.readInt() != 0;
            bean.colorRes = source.readInt();
            bean.timeLineColorRes = source.readInt();
            return bean;
        }

        @Override
        public final EventFilterBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new EventFilterBean[size];
        }
    }

    public final int getEventId() {
        return eventId;
    }

    public final void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public final String getEventName() {
        return eventName;
    }

    public final void setEventName(String eventName) {
        Intrinsics.checkNotNullParameter(eventName, "<set-?>");
        this.eventName = eventName;
    }

    public final int getSelectTextColorRes() {
        return selectTextColorRes;
    }

    public final void setSelectTextColorRes(int selectTextColorRes) {
        this.selectTextColorRes = selectTextColorRes;
    }

    public final int getSelectCloseImgRes() {
        return selectCloseImgRes;
    }

    public final void setSelectCloseImgRes(int selectCloseImgRes) {
        this.selectCloseImgRes = selectCloseImgRes;
    }

    public final int getSelectEventBGRes() {
        return selectEventBGRes;
    }

    public final void setSelectEventBGRes(int selectEventBGRes) {
        this.selectEventBGRes = selectEventBGRes;
    }

    public final boolean isChecked() {
        return isChecked;
    }

    public final void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public final int getColorRes() {
        return colorRes;
    }

    public final void setColorRes(int colorRes) {
        this.colorRes = colorRes;
    }

    public final int getTimeLineColorRes() {
        return timeLineColorRes;
    }

    public final void setTimeLineColorRes(int timeLineColorRes) {
        this.timeLineColorRes = timeLineColorRes;
    }

}
