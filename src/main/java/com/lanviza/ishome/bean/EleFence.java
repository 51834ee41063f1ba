/*
 * Holds two ints for an electronic fence: whether the feature is supported, and how many point
 * coordinates it supports.
 */
package com.lanviza.ishome.bean;

public final class EleFence {

    /**
     * 是否支持电子围栏功能
     */
    private int capability;

    /**
     * 支持多少个点坐标
     */
    private int pointNum;

    /**
     * Arguments come capability first, then point count, and are stored unchanged.
     */
    public EleFence(int capa, int num) {
        this.capability = capa;
        this.pointNum = num;
    }

    public final int getCapability() {
        return this.capability;
    }

    public final int getPointNum() {
        return this.pointNum;
    }

    public final void setCapability(int capability) {
        this.capability = capability;
    }

    public final void setPointNum(int pointNum) {
        this.pointNum = pointNum;
    }
}
