/*
 * Maps sub-device status codes 0 to 3 (offline, online, bound, exception) to constants and back;
 * getValue and intValue both read the same field, and a static valueOfInt forwards to the
 * Companion.
 */
package com.evlevio.smarthome.viewer.constant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum SubDeviceStatusEnum {
    OFFLINE(0), ONLINE(1), BOUND(2), EXCEPTION(3);
    public static EnumEntries<SubDeviceStatusEnum> getEntries() {
        return $ENTRIES;
    }

    private static final /* synthetic */ EnumEntries $ENTRIES =
            EnumEntriesKt.enumEntries(values());
    /**
     * Mutable through setValue; because enum constants are shared, ONLINE.setValue(5) changes the
     * code every holder of ONLINE sees, while valueOfInt keeps matching the literals 0 to 3.
     */
    private int value;

    SubDeviceStatusEnum(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    public int intValue() {
        return this.value;
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Same result as Companion.valueOfInt; it lets Java callers write
     * SubDeviceStatusEnum.valueOfInt(v).
     */
    public static SubDeviceStatusEnum valueOfInt(int value){
        return Companion.valueOfInt(value);
    }

    public static final class Companion {
        /**
         * Callers pass null for the marker; it only forwards to the private no-arg constructor.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /*
         * 获取子设备状态，默认异常
         */
        public final SubDeviceStatusEnum valueOfInt(int value) {
            // Unlike SubDeviceProtoEnum, the fallback is the last constant, not the code-0 one:
            // valueOfInt(9) and valueOfInt(-1) both return EXCEPTION, the same as valueOfInt(3).
            switch (value) {
                case 0:
                    return OFFLINE;
                case 1:
                    return ONLINE;
                case 2:
                    return BOUND;
                case 3:
                    return EXCEPTION;
                default:
                    return EXCEPTION;
            }
        }

        private Companion() {
        }
    }
}
