/*
 * Holds a task record of four ints and five Strings, all set through one nine-argument constructor
 * and then readable and writable field by field.
 */
package com.lanviza.ishome.bean;

import kotlin.jvm.internal.Intrinsics;

/**
 * The numeric fields are ints stored without checks. The five String fields go through checkNotNullParameter in
 * the constructor and the setters.
 */
public final class TaskBean {
    private int armModel;
    private int enable;
    private int id;
    private int lang;
    private String sn;
    private String time;
    private String tips;
    private String uid;
    private String week;

    /**
     * Arguments mix ints and Strings in a fixed order (id, uid, week, tips, enable, armModel, sn,
     * time, lang). Neighbouring same-type groups, such as uid/week/tips, enable/armModel and
     * sn/time, still compile when swapped.
     */
    public TaskBean(int id, String uid, String week, String tips, int enable, int armModel, String sn, String time, int lang) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(week, "week");
        Intrinsics.checkNotNullParameter(tips, "tips");
        Intrinsics.checkNotNullParameter(sn, "sn");
        // All five checks come before the assignments, so one null String throws and no object is
        // built.
        Intrinsics.checkNotNullParameter(time, "time");
        this.id = id;
        this.uid = uid;
        this.week = week;
        this.tips = tips;
        this.enable = enable;
        this.armModel = armModel;
        this.sn = sn;
        this.time = time;
        this.lang = lang;
    }

    public final int getArmModel() {
        return this.armModel;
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

    public final String getSn() {
        return this.sn;
    }

    public final String getTime() {
        return this.time;
    }

    public final String getTips() {
        return this.tips;
    }

    public final String getUid() {
        return this.uid;
    }

    public final String getWeek() {
        return this.week;
    }

    public final void setArmModel(int armModel) {
        this.armModel = armModel;
    }

    public final void setEnable(int enable) {
        this.enable = enable;
    }

    /**
     * id is freely reassignable, and nothing in this class ties it to uid or sn.
     */
    public final void setId(int id) {
        this.id = id;
    }

    public final void setLang(int lang) {
        this.lang = lang;
    }

    /**
     * Each String setter checks before assigning, so a rejected null leaves the old value in
     * place.
     */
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

    public final void setWeek(String week) {
        Intrinsics.checkNotNullParameter(week, "<set-?>");
        this.week = week;
    }
}
