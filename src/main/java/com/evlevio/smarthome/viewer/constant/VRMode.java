package com.evlevio.smarthome.viewer.constant;

/**
 * Projection modes of the fisheye renderer.
 */
public enum VRMode {
    None(0),
    SideHemisphereCamber(1);

    private int value;

    VRMode(int value) {
        this.value = value;
    }

    public int intValue() {
        return this.value;
    }
}
