/*
 * Keeps one entry of five strings (uid, week, sn, time, tips) and four ints (id, enable, armModel,
 * lang), each with its own getter and setter. No setter reads or changes any field other than its
 * own.
 */
package com.lanviza.ishome.bean.boxiot;

import kotlin.jvm.internal.Intrinsics;

/**
 * One schedule entry. Five String fields go through checkNotNullParameter, while enable, armModel, id and lang are
 * stored as ints with no range check.
 */
public final class IotFixListBean {

    private int id;

    private int enable;

    private int armModel;

    private String uid;

    private String week;

    private String sn;

    private String time;

    private int lang;

    private String tips;

    /**
     * Argument order uid, week, armModel, enable, id, sn, time, lang, tips differs from field
     * order. With four int parameters, swapped ints still compile, so callers must match this
     * signature. The five checks run in the order uid, week, sn, time, tips, and the first null
     * throws before any field is set.
     */
    public IotFixListBean(String uid, String week, int armModel, int enable, int id, String sn, String time, int lang, String tips) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(week, "week");
        Intrinsics.checkNotNullParameter(sn, "sn");
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(tips, "tips");
        this.uid = uid;
        this.week = week;
        this.armModel = armModel;
        this.enable = enable;
        this.id = id;
        this.sn = sn;
        this.time = time;
        this.lang = lang;
        this.tips = tips;
    }

    public final int getArmModel() {
        return armModel;
    }

    public final int getEnable() {
        return enable;
    }

    public final int getId() {
        return id;
    }

    public final int getLang() {
        return lang;
    }

    public final String getSn() {
        return sn;
    }

    public final String getTime() {
        return time;
    }

    public final String getTips() {
        return tips;
    }

    public final String getUid() {
        return uid;
    }

    public final String getWeek() {
        return week;
    }

    public final void setArmModel(int armModel) {
        this.armModel = armModel;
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

    public final void setSn(String sn) {
        Intrinsics.checkNotNullParameter(sn, "<set-?>");
        this.sn = sn;
    }

    public final void setTime(String time) {
        Intrinsics.checkNotNullParameter(time, "<set-?>");
        this.time = time;
    }

    public final void setTips(String tips) {
        Intrinsics.checkNotNullParameter(tips, "<set-?>");
        this.tips = tips;
    }

    public final void setUid(String uid) {
        Intrinsics.checkNotNullParameter(uid, "<set-?>");
        this.uid = uid;
    }

    /**
     * Rejects null with "<set-?>" as the reported name. The string's content is not parsed or
     * checked.
     */
    public final void setWeek(String week) {
        Intrinsics.checkNotNullParameter(week, "<set-?>");
        this.week = week;
    }
}
