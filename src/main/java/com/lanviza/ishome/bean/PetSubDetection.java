/*
 * Groups pet-detection settings into three int fields and a FireAreaBean area, each with a getter
 * and setter pair.
 */
package com.lanviza.ishome.bean;

import kotlin.jvm.internal.Intrinsics;

/**
 * Enable, sensitivity and trace are plain ints stored without range checks. Only area goes through
 * checkNotNullParameter.
 */
public final class PetSubDetection {
    private FireAreaBean area;
    private int enable;
    private int sensitivity;
    private int trace;

    public PetSubDetection(int enable, int sensitivity, int trace, FireAreaBean area) {
        // The area check runs before any field is written, so a null area throws and no instance
        // is created.
        Intrinsics.checkNotNullParameter(area, "area");
        this.enable = enable;
        this.sensitivity = sensitivity;
        this.trace = trace;
        this.area = area;
    }

    public final FireAreaBean getArea() {
        return this.area;
    }

    public final int getEnable() {
        return this.enable;
    }

    public final int getSensitivity() {
        return this.sensitivity;
    }

    public final int getTrace() {
        return this.trace;
    }

    /**
     * A null area throws here before the assignment, so the area stored earlier is kept.
     */
    public final void setArea(FireAreaBean area) {
        Intrinsics.checkNotNullParameter(area, "<set-?>");
        this.area = area;
    }

    public final void setEnable(int enable) {
        this.enable = enable;
    }

    public final void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    public final void setTrace(int trace) {
        this.trace = trace;
    }
}
