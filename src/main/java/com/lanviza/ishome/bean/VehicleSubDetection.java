/*
 * Groups vehicle-detection settings: enable, sensitivity, trace, plateEnable, plateConfidence and
 * a FireAreaBean area, each with its own getter and setter. The first three ints and area match
 * PetSubDetection's fields, and the two plate fields are extra.
 */
package com.lanviza.ishome.bean;

import kotlin.jvm.internal.Intrinsics;

/**
 * The five int settings are stored without range checks. Only area goes through checkNotNullParameter.
 */
public final class VehicleSubDetection {
    private FireAreaBean area;
    private int enable;
    private int plateConfidence;
    private int plateEnable;
    private int sensitivity;
    private int trace;

    /**
     * Five ints come first in a fixed order (enable, sensitivity, trace, plateEnable,
     * plateConfidence), so any swap among them compiles. area comes last and is checked before any
     * field is written.
     */
    public VehicleSubDetection(int enable, int sensitivity, int trace, int plateEnable, int plateConfidence, FireAreaBean area) {
        Intrinsics.checkNotNullParameter(area, "area");
        this.enable = enable;
        this.sensitivity = sensitivity;
        this.trace = trace;
        this.plateEnable = plateEnable;
        this.plateConfidence = plateConfidence;
        this.area = area;
    }

    public final FireAreaBean getArea() {
        return this.area;
    }

    public final int getEnable() {
        return this.enable;
    }

    public final int getPlateConfidence() {
        return this.plateConfidence;
    }

    public final int getPlateEnable() {
        return this.plateEnable;
    }

    public final int getSensitivity() {
        return this.sensitivity;
    }

    public final int getTrace() {
        return this.trace;
    }

    /**
     * A null area throws before the assignment, so the previously stored area is kept.
     */
    public final void setArea(FireAreaBean area) {
        Intrinsics.checkNotNullParameter(area, "<set-?>");
        this.area = area;
    }

    public final void setEnable(int enable) {
        this.enable = enable;
    }

    public final void setPlateConfidence(int plateConfidence) {
        this.plateConfidence = plateConfidence;
    }

    public final void setPlateEnable(int plateEnable) {
        this.plateEnable = plateEnable;
    }

    public final void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    public final void setTrace(int trace) {
        this.trace = trace;
    }
}
