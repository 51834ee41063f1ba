/*
 * Lists three modes with codes 1, 8 and 256 and exposes each code through getType. A code maps
 * back to a constant through Companion.valueOfInt or through the static valueOfInt that forwards
 * to it.
 */
package com.hm.saas.constant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum PriorModeEnum {
    AP(1),
    QR_CODE(8),
    BLUE_TOOTH(256);

    private static final EnumEntries<PriorModeEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);

    private final int type;

    public static final class Companion {
        private Companion() {
        }

        public final PriorModeEnum valueOfInt(int value) {
            // Tests 1, then 8. Every other input, 256 included, ends at BLUE_TOOTH, so 0 or 2 also
            // returns BLUE_TOOTH and never null.
            return value != 1 ? value != 8 ? value != 256 ? PriorModeEnum.BLUE_TOOTH : PriorModeEnum.BLUE_TOOTH : PriorModeEnum.QR_CODE : PriorModeEnum.AP;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    private PriorModeEnum(int type) {
        this.type = type;
    }

    public static EnumEntries<PriorModeEnum> getEntries() {
        return $ENTRIES;
    }

    /**
     * The same lookup as Companion.valueOfInt, reachable as PriorModeEnum.valueOfInt from Kotlin.
     */
    public static PriorModeEnum valueOfInt(int value) {
        return Companion.valueOfInt(value);
    }

    public final int getType() {
        return this.type;
    }
}
