/*
 * Fixed policy IDs, read through intValue. The codes do not follow declaration order and reach
 * 100900, so callers must use intValue rather than ordinal(). No reverse lookup is defined here.
 */
package com.evlevio.smarthome.viewer.constant;

public enum DefaultPolicyIDEnum {
    CARD_RECORD_1(1),
    CARD_RECORD_2(2),
    CLOUD_RECORD_3(3),
    CLOUD_RECORD_4(4),
    CARD_WHOLE_WEEK(39),
    CLOUD_WHOLE_WEEK(40),
    TIME_DNSET_1(10),
    TIME_DNSET_2(11),
    TIME_WHITE_LAMP_CTRL_1(20),
    TIME_WHITE_LAMP_CTRL_2(21),
    TIME_WHITE_LAMP_CTRL_3(22),
    TIME_WHITE_LAMP_CTRL_4(23),
    TIME_INTELLIGENT_CRUISE(100600),
    TIME_BROADCAST_PERIOD(100900),
    MOTION_ALARM(100);

    private int value;

    DefaultPolicyIDEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return this.value;
    }
}
