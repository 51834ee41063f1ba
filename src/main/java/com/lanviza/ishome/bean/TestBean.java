/*
 * Holds a name String, an lx String and two boolean flags, ys and bjy, each with a getter and
 * setter.
 */
package com.lanviza.ishome.bean;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only name and lx go through checkNotNullParameter, because ys and bjy are primitives.
 */
public final class TestBean {
    private boolean bjy;
    private String lx;
    private String name;
    private boolean ys;

    /**
     * ys comes before bjy and both are boolean, so a swapped call compiles. name and lx are
     * checked before any assignment.
     */
    public TestBean(String name, boolean ys, boolean bjy, String lx) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(lx, "lx");
        this.name = name;
        this.ys = ys;
        this.bjy = bjy;
        this.lx = lx;
    }

    public final boolean getBjy() {
        return this.bjy;
    }

    public final String getLx() {
        return this.lx;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean getYs() {
        return this.ys;
    }

    public final void setBjy(boolean bjy) {
        this.bjy = bjy;
    }

    /**
     * A null argument throws before the assignment, keeping the earlier lx; setName behaves the
     * same way.
     */
    public final void setLx(String lx) {
        Intrinsics.checkNotNullParameter(lx, "<set-?>");
        this.lx = lx;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setYs(boolean ys) {
        this.ys = ys;
    }
}
