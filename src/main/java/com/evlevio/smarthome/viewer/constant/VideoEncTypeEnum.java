/*
 * Maps video encoding codes to constants, with intValue for the reverse direction.
 */
package com.evlevio.smarthome.viewer.constant;

/**
 * Video encodings. Unlisted codes, 0 included, give UNKNOWN.
 */
public enum VideoEncTypeEnum {
    UNKNOWN(0),
    H264(1),
    H265(2),
    JPEG(3);

    private int value;

    VideoEncTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return this.value;
    }

    /**
     * Each constant's code is compared in turn: 2 gives H265, while 4 matches nothing and returns
     * UNKNOWN, the same as 0.
     */
    public static VideoEncTypeEnum valueOfInt(int value) {
        for (VideoEncTypeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
