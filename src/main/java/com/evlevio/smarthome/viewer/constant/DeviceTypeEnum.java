/*
 * Device types with numeric codes: intValue gives the code, and the static valueOfInt maps a code
 * back to a type.
 */
package com.evlevio.smarthome.viewer.constant;

public enum DeviceTypeEnum {
    CAMERA(1),
    DOORBELL_SPLIT(2),
    DOORBELL_SINGLE(3),
    NVR(4),
    EDR(5),
    SOLAR_PANEL(6),
    GATEWAY(7),
    PICTURE_DOORBELL(9),
    PET_FEEDER(11),
    AI_BOX(3103);

    private int value;

    DeviceTypeEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return this.value;
    }

    /**
     * Codes 9, 11 and 3103 are checked before the switch, and 2 to 7 map through the switch. Every
     * other code, including 1, 8, 10 and negatives, gives CAMERA.
     */
    public static DeviceTypeEnum valueOfInt(int value) {
        if (value == 9) {
            return PICTURE_DOORBELL;
        }
        if (value == 11) {
            return PET_FEEDER;
        }
        if (value != 3103) {
            switch (value) {
                case 2:
                    return DOORBELL_SPLIT;
                case 3:
                    return DOORBELL_SINGLE;
                case 4:
                    return NVR;
                case 5:
                    return EDR;
                case 6:
                    return SOLAR_PANEL;
                case 7:
                    return GATEWAY;
                default:
                    return CAMERA;
            }
        } else {
            return AI_BOX;
        }
    }
}
