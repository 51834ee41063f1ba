package com.lanviza.ishome.bean;

import t8.l_2;

/**
 * startTime, week, markTip and model go through l_2.f, because action is a primitive.
 */
public final class TestIotBean {
    private boolean action;
    private String markTip;
    private String model;
    private String startTime;
    private String week;

    /**
     * Argument order differs from field order. startTime, week and markTip are adjacent Strings,
     * and model comes after the boolean, so a swapped String still compiles.
     */
    public TestIotBean(String startTime, String week, String markTip, boolean action, String model) {
        l_2.f(startTime, "startTime");
        l_2.f(week, "week");
        l_2.f(markTip, "markTip");
        l_2.f(model, "model");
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

    public final void setMarkTip(String markTip) {
        l_2.f(markTip, "<set-?>");
        this.markTip = markTip;
    }

    public final void setModel(String model) {
        l_2.f(model, "<set-?>");
        this.model = model;
    }

    public final void setStartTime(String startTime) {
        l_2.f(startTime, "<set-?>");
        this.startTime = startTime;
    }

    public final void setWeek(String week) {
        l_2.f(week, "<set-?>");
        this.week = week;
    }
}
