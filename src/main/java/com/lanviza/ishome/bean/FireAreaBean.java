/*
 * Holds one rectangle as four mutable int fields, set by the constructor and changed one at a time
 * by the setters. No value is clamped or checked against the grid.
 */
package com.lanviza.ishome.bean;

/**
 * A rectangle on the device's 0..10000 grid: left x, top y, width w and height h.
 */
public final class FireAreaBean {
    private int x;
    private int y;
    private int w;
    private int h;

    /**
     * Values are stored as given; (5000, 0, 5000, 10000) is the right half of the grid.
     */
    public FireAreaBean(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    public final int getW() {
        return this.w;
    }

    public final int getH() {
        return this.h;
    }

    public final void setX(int x) {
        this.x = x;
    }

    public final void setY(int y) {
        this.y = y;
    }

    public final void setW(int w) {
        this.w = w;
    }

    public final void setH(int h) {
        this.h = h;
    }
}
