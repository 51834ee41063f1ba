/*
 * Codes for chargeable package types, read through getValue. EnumUtils.chargePckTypeOfInt does the
 * reverse lookup and returns UNKNOWN for 0 and for unused codes.
 */
package com.evlevio.smarthome.viewer.constant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ChargePackageTypeEnum {
    UNKNOWN(0),
    EVENT_CLOUD(1),
    DAY_CLOUD(2),
    BIRD_RECOGNITION(3),
    SQUIRREL_RECOGNITION(4),
    ZONE_ENTER(5),
    ZONE_LEAVE(6),
    STAY_REMINDER(7),
    FLOW_STATISTICS(8),
    FACE_DETECTION(9),
    FACE_RECOGNITION(10),
    GESTURE_CALL(11),
    REGULAR_REMINDER(12),
    /**
     * The codes skip 13, 15 to 21 and 24, so those values have no constant here.
     */
    SMS(14),
    ALEXA(22),
    GOOLE_HOME(23),
    DELETE_AD(25),
    DOOR(26),
    ALBUM_NORMAL(27),
    ALBUM_OLD_MAN(28),
    ALBUM_KIDS(29),
    ALBUM_PETS(30);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    ChargePackageTypeEnum(int value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}
