/*
 * Holds one entry made of four Strings (startTime, week, markTip, model) and a boolean action,
 * each with a getter and setter.
 */
package com.lanviza.ishome.bean;

import kotlin.jvm.internal.Intrinsics;

/**
 * startTime, week, markTip and model go through checkNotNullParameter, because action is a primitive.
 */
public final class TestIotBean {
    private boolean action;
    private String markTip;
    private String model;
    private String startTime;
    private String week;

    /**
     * The order is startTime, week, markTip, action, model. The first three are all Strings, so
     * swapping any of them compiles, and model comes after the boolean.
     */
    public TestIotBean(String startTime, String week, String markTip, boolean action, String model) {
        Intrinsics.checkNotNullParameter(startTime, "startTime");
        Intrinsics.checkNotNullParameter(week, "week");
        Intrinsics.checkNotNullParameter(markTip, "markTip");
        // All four checks run before any field is written, so a null argument throws and no
        // partial object exists.
        Intrinsics.checkNotNullParameter(model, "model");
        this.startTime = startTime;
        this.week = week;
        this.markTip = markTip;
        this.action = action;
        this.model = model;
    }

    public final boolean getAction() {
        return this.action;
    }

    public final String getMarkTip() {
        return this.markTip;
    }

    public final String getModel() {
        return this.model;
    }

    public final String getStartTime() {
        return this.startTime;
    }

    public final String getWeek() {
        return this.week;
    }

    public final void setAction(boolean action) {
        this.action = action;
    }

    /**
     * Each String setter rejects null before assigning, so the earlier value stays when a call
     * fails. setAction takes any boolean.
     */
    public final void setMarkTip(String markTip) {
        Intrinsics.checkNotNullParameter(markTip, "<set-?>");
        this.markTip = markTip;
    }

    public final void setModel(String model) {
        Intrinsics.checkNotNullParameter(model, "<set-?>");
        this.model = model;
    }

    public final void setStartTime(String startTime) {
        Intrinsics.checkNotNullParameter(startTime, "<set-?>");
        this.startTime = startTime;
    }

    public final void setWeek(String week) {
        Intrinsics.checkNotNullParameter(week, "<set-?>");
        this.week = week;
    }
}
