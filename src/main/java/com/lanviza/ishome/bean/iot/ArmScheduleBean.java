/*
 * Mutable record of one schedule entry with four int fields (id, enable, arm_mode, lang) and three
 * String fields (time, week, tips). The constructor null-checks the three Strings before assigning
 * anything, so a failed check sets no field. Values are stored as given: nothing here parses time
 * or week or checks any int range.
 */
package com.lanviza.ishome.bean.iot;

import kotlin.jvm.internal.Intrinsics;

public final class ArmScheduleBean {
    private int arm_mode;
    private int enable;
    private int id;
    private int lang;
    private  String time;
    private  String tips;
    private  String week;

    /**
     * Argument order is id, enable, arm_mode, time, week, tips, lang, which differs from the field
     * declaration order. Swapping two int arguments still compiles silently.
     */
    public ArmScheduleBean(int id, int enable, int arm_mode, String time, String week, String tips, int lang) {
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(week, "week");
        Intrinsics.checkNotNullParameter(tips, "tips");
        this.id = id;
        this.enable = enable;
        this.arm_mode = arm_mode;
        this.time = time;
        this.week = week;
        this.tips = tips;
        this.lang = lang;
    }

    public final int getArm_mode() {
        return arm_mode;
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

    public final String getTime() {
        return time;
    }

    public final String getTips() {
        return tips;
    }

    public final String getWeek() {
        return week;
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

    /**
     * Only the String setters go through checkNotNullParameter. The int setters take any value.
     */
    public final void setTime(String time) {
        Intrinsics.checkNotNullParameter(time, "<set-?>");
        this.time = time;
    }

    public final void setTips(String tips) {
        // The label passed is <set-?>, so a failure message names that label, not tips. A null
        // throws before the assignment, so the old value stays.
        Intrinsics.checkNotNullParameter(tips, "<set-?>");
        this.tips = tips;
    }

    public final void setWeek(String week) {
        Intrinsics.checkNotNullParameter(week, "<set-?>");
        this.week = week;
    }
}
