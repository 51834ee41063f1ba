package com.evlevio.smarthome.viewer.constant;

/**
 * Directions of the virtual joystick of the fisheye renderer.
 */
public enum VRVirtualJoysticDirection {
    LEFT(0),
    RIGHT(1),
    UP(2),
    DOWN(3);

    private int value;

    VRVirtualJoysticDirection(int value) {
        this.value = value;
    }

    public int intValue() {
        return this.value;
    }
}
