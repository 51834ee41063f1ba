/*
 * Holds one log entry of time, did and name strings and textId, type and lang ints, built by
 * either of two constructors. The eight-argument constructor forwards to the six-argument one,
 * choosing name by a bit mask, so both paths end in the same null checks and assignments.
 */
package com.lanviza.ishome.bean.boxiot;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * One log entry. time, did and name go through checkNotNullParameter; textId, type and lang are stored unchecked.
 */
public final class HistoryListItemBean {

    private String did;

    private int lang;

    private String name;

    private String time;

    private int textId;

    private int type;

    /**
     * Parameters arrive in the order time, textId, did, type, name, lang, which the forwarding
     * constructor below relies on.
     */
    public HistoryListItemBean(String time, int textId, String did, int type, String name, int lang) {
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(did, "did");
        Intrinsics.checkNotNullParameter(name, "name");
        this.time = time;
        this.textId = textId;
        this.did = did;
        this.type = type;
        this.name = name;
        this.lang = lang;
    }

    // Default-argument constructor: bit 0x10 of the mask means "name" falls back to an empty string
    public HistoryListItemBean(String time, int textId, String did, int type, String name, int lang, int mask, DefaultConstructorMarker marker) {
        // Only bit 0x10 is tested, and the other mask bits and the marker are ignored. With mask
        // 0x10, name becomes "" whatever was passed. With mask 0, the given name is kept and must
        // then be non-null, or the checks throw.
        this(time, textId, did, type, (mask & 0x10) != 0 ? "" : name, lang);
    }

    public final String getDid() {
        return did;
    }

    public final int getLang() {
        return lang;
    }

    public final String getName() {
        return name;
    }

    public final int getTextId() {
        return textId;
    }

    public final String getTime() {
        return time;
    }

    public final int getType() {
        return type;
    }

    public final void setDid(String did) {
        Intrinsics.checkNotNullParameter(did, "<set-?>");
        this.did = did;
    }

    public final void setLang(int lang) {
        this.lang = lang;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setTextId(int textId) {
        this.textId = textId;
    }

    public final void setTime(String time) {
        Intrinsics.checkNotNullParameter(time, "<set-?>");
        this.time = time;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
