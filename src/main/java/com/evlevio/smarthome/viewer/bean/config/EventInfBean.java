/*
 * Holds one event setting: an event id, an open flag, a required name and an optional list of
 * AlgorithmIdBean. Identity rests on eventId alone through equals and hashCode. The parcel format
 * is written by hand. It is the two ints, the name, and a 0 or 1 marker for whether the list
 * exists, followed when present by the list size and each element. The nested Creator reads that
 * same layout back, and a null list and an empty list stay distinct after the round trip. Kotlin's
 * Intrinsics checks reject a null name in the main constructor and in setName.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.android.parcel.Parcelize;

@Keep
@Parcelize
public final class EventInfBean implements Parcelable {

    /**
     * Parcel reads go through an instance of the nested Creator class, which decodes the layout
     * that writeToParcel produces.
     */
    public static final Parcelable.Creator<EventInfBean> CREATOR = new EventInfBean.Creator();

    private int eventId;
    private int openFlag;
    @NonNull
    private String name;
    @Nullable
    private List<AlgorithmIdBean> algorithmIdList;

    public EventInfBean() {
        // Mask 15 is 1+2+4+8, which sets all four bits, so every argument given here is replaced.
        // The result has eventId -1, openFlag -1, name "" and a null list.
        this(0, 0, null, null, 15, null);
    }

    public EventInfBean(int eventID, int openFlag, @NonNull String name, @Nullable List<AlgorithmIdBean> algorithmIdList) {
        // Throws when name is null, before any field is assigned.
        Intrinsics.checkNotNullParameter(name, "name");
        this.eventId = eventID;
        this.openFlag = openFlag;
        this.name = name;
        this.algorithmIdList = algorithmIdList;
    }

    public EventInfBean(int eventID, int openFlag, String name, List algorithmIdList, int mask, DefaultConstructorMarker marker) {
        // Each mask bit replaces one argument with its default: 1 sets eventId to -1, 2 sets
        // openFlag to -1, 4 sets name to "", 8 sets algorithmIdList to null. For example, mask 5 defaults
        // eventId and name but keeps openFlag and algorithmIdList.
        this((mask & 1) != 0 ? -1 : eventID, (mask & 2) != 0 ? -1 : openFlag, (mask & 4) != 0 ? "" : name, (mask & 8) != 0 ? null : algorithmIdList);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }


    /**
     * Compares eventId only. For example, two beans with id 3 but different names or flags are
     * equal.
     */
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventInfBean)) {
            return false;
        }
        return this.eventId == ((EventInfBean) obj).eventId;
    }

    @Nullable
    public final List<AlgorithmIdBean> getAlgorithmIdList() {
        return this.algorithmIdList;
    }

    public final int getEventId() {
        return this.eventId;
    }

    @NonNull
    public final String getName() {
        return this.name;
    }

    public final int getOpenFlag() {
        return this.openFlag;
    }

    /**
     * Returns eventId directly, so beans that are equal always hash alike.
     */
    public int hashCode() {
        return this.eventId;
    }

    /**
     * True only for openFlag 1. The no-arg default of -1 and a value of 0 both read as closed.
     */
    public final boolean isOpen() {
        return this.openFlag == 1;
    }

    public final void setAlgorithmIdList(@Nullable List<AlgorithmIdBean> algorithmIdList) {
        this.algorithmIdList = algorithmIdList;
    }

    public final void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public final void setName(@NonNull String name) {
        // Rejects null in the same way as the constructor, keeping name non-null after
        // construction.
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setOpenFlag(int openFlag) {
        this.openFlag = openFlag;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeInt(this.eventId);
        parcel.writeInt(this.openFlag);
        parcel.writeString(this.name);
        List<AlgorithmIdBean> list = this.algorithmIdList;
        // The 0 marker tells the Creator that no list follows, so the method stops writing here.
        if (list == null) {
            parcel.writeInt(0);
            return;
        }
        // The 1 marker is followed by the count and then each element. For example, a list of two
        // writes 1, 2 and then both beans. An empty list writes 1 and 0.
        parcel.writeInt(1);
        parcel.writeInt(list.size());
        for (AlgorithmIdBean algorithmIdBean : list) {
            algorithmIdBean.writeToParcel(parcel, flags);
        }
    }

    public static final class Creator implements Parcelable.Creator<EventInfBean> {
        @NonNull
        @Override // android.os.Parcelable.Creator
        public final EventInfBean createFromParcel(@NonNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int eventId = parcel.readInt();
            int openFlag = parcel.readInt();
            String name = parcel.readString();
            ArrayList arrayList = null;
            // A nonzero marker means a list follows. A zero marker leaves arrayList null, so a
            // null list comes back as null.
            if (parcel.readInt() != 0) {
                int size = parcel.readInt();
                arrayList = new ArrayList(size);
                // Each element is read through AlgorithmIdBean.CREATOR, which consumes exactly
                // what that bean's writeToParcel wrote for it.
                for (int i3 = 0; i3 != size; i3++) {
                    arrayList.add(AlgorithmIdBean.CREATOR.createFromParcel(parcel));
                }
            }
            return new EventInfBean(eventId, openFlag, name, arrayList);
        }

        @NonNull
        @Override // android.os.Parcelable.Creator
        public final EventInfBean[] newArray(int size) {
            return new EventInfBean[size];
        }
    }

}
