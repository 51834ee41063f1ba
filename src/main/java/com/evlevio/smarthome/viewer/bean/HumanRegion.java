/*
 * Holds a region as four integers, x, y, width and height, with plain getters and setters. @Keep
 * stops code shrinking from removing or renaming the class and its members.
 */
package com.evlevio.smarthome.viewer.bean;

import androidx.annotation.Keep;

@Keep
public final class HumanRegion {
    private int humanRegionH;

    private int humanRegionW;

    private int humanRegionX;

    private int humanRegionY;

    public final int getHumanRegionH() {
        return this.humanRegionH;
    }

    public final int getHumanRegionW() {
        return this.humanRegionW;
    }

    public final int getHumanRegionX() {
        return this.humanRegionX;
    }

    public final int getHumanRegionY() {
        return this.humanRegionY;
    }

    public final void setHumanRegionH(int humanRegionH) {
        this.humanRegionH = humanRegionH;
    }

    public final void setHumanRegionW(int humanRegionW) {
        this.humanRegionW = humanRegionW;
    }

    public final void setHumanRegionX(int humanRegionX) {
        this.humanRegionX = humanRegionX;
    }

    public final void setHumanRegionY(int humanRegionY) {
        this.humanRegionY = humanRegionY;
    }

    @Override
    public String toString() {
        // Lists the fields in x, y, w, h order rather than in the order they are declared.
        return "HumanRegion(humanRegionX=" + this.humanRegionX + ", humanRegionY=" + this.humanRegionY + ", humanRegionW=" + this.humanRegionW + ", humanRegionH=" + this.humanRegionH + ")";
    }
}
