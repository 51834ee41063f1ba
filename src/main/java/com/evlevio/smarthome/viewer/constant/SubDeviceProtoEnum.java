/*
 * Maps sub-device protocol codes 0 to 3 to the four constants through the Companion, with a static
 * valueOfInt that forwards to it so Java callers need not name Companion; intValue gives the code
 * back.
 */
package com.evlevio.smarthome.viewer.constant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum SubDeviceProtoEnum {
    UNKNOWN_PROTOCOL(0), PRIVATE_PROTOCOL(1), ONVIF_PROTOCOL(2), NATIONAL_STANDARD_28181_PROTOCOL(3);

    /**
     * Not final, but nothing in this enum writes it after the constructor, so intValue always
     * returns the declared code.
     */
    private int value;

    SubDeviceProtoEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return this.value;
    }
    public static EnumEntries<SubDeviceProtoEnum> getEntries() {
        return $ENTRIES;
    }

    private static final /* synthetic */ EnumEntries $ENTRIES =
            EnumEntriesKt.enumEntries(values());

    /**
     * Holds the int lookup; the static valueOfInt forwards to it.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Uses the Companion instance, which class initialisation creates before any outside call to
     * this method can run.
     */
    public static SubDeviceProtoEnum valueOfInt(int value) {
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
         * 获取子设备协议类型，默认未知协议
         */
        public final SubDeviceProtoEnum valueOfInt(int value) {
            // Any code outside 0 to 3, including negatives, returns UNKNOWN_PROTOCOL, the same
            // constant as code 0, so valueOfInt(7).intValue() is 0.
            switch (value) {
                case 0:
                    return UNKNOWN_PROTOCOL;
                case 1:
                    return PRIVATE_PROTOCOL;
                case 2:
                    return ONVIF_PROTOCOL;
                case 3:
                    return NATIONAL_STANDARD_28181_PROTOCOL;
                default:
                    return UNKNOWN_PROTOCOL;
            }
        }

        private Companion() {
        }
    }
}
