/*
 * Wraps one RepAntiFlickerBean under devFunctionSet, giving three levels
 * (devFunctionSet.antiFlicker.frequence); each object level rejects null in its constructor and
 * setter.
 */
package com.lanviza.ishome.bean;

import kotlin.jvm.internal.Intrinsics;

public final class RspBaseAntiFlickerBean {
    private RepAntiFlickerBean devFunctionSet;

    public RspBaseAntiFlickerBean(RepAntiFlickerBean devFunctionSet) {
        Intrinsics.checkNotNullParameter(devFunctionSet, "devFunctionSet");
        this.devFunctionSet = devFunctionSet;
    }

    public final RepAntiFlickerBean getDevFunctionSet() {
        return this.devFunctionSet;
    }

    /**
     * A null argument throws before the assignment, so the previous devFunctionSet is kept.
     */
    public final void setDevFunctionSet(RepAntiFlickerBean devFunctionSet) {
        Intrinsics.checkNotNullParameter(devFunctionSet, "<set-?>");
        this.devFunctionSet = devFunctionSet;
    }
}
