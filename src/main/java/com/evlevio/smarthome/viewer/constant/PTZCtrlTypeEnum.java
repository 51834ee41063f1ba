/*
 * Pairs PTZ directions with codes 1 to 4 through intValue; 0 stands for UNKNOWN, and there is no
 * reverse lookup.
 */
package com.evlevio.smarthome.viewer.constant;

/**
 * PTZ move directions.
 */
public enum PTZCtrlTypeEnum {
    UNKNOWN(0),
    LEFT(1),
    RIGHT(2),
    UP(3),
    DOWN(4);

    private int value;

    PTZCtrlTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return this.value;
    }
}
