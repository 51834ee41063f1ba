/*
 * Pairs each lens type with its int code 0 to 3, and maps it back with intValue.
 */
package com.evlevio.smarthome.viewer.constant;

/**
 * Lens types. Unlisted codes give NORMAL.
 */
public enum CamLensTypeEnum {
    NORMAL(0),
    LENS_360(1),
    LENS_720(2),
    NO_CROP360(3);

    private int value;

    CamLensTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return this.value;
    }

    /**
     * A linear scan over values(): 2 gives LENS_720, while 7 matches nothing and falls back to
     * NORMAL.
     */
    public static CamLensTypeEnum valueOfInt(int value) {
        for (CamLensTypeEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return NORMAL;
    }
}
