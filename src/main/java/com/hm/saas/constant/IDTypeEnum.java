/*
 * Names three identifier kinds with codes 1 to 3, exposes each code through getType, and converts
 * a code back through Companion.valueOfInt.
 */
package com.hm.saas.constant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum IDTypeEnum {
    BIND_CODE(1),
    DEVICE_ID(2),
    LICENSE(3);

    private static final EnumEntries<IDTypeEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);

    private final int type;

    public static final class Companion {
        private Companion() {
        }

        public final IDTypeEnum valueOfInt(int value) {
            // Checks 1, then 2. Every other value, 3 or not, gives LICENSE, so 0 or 99 also yields
            // LICENSE rather than an error.
            return value != 1 ? value != 2 ? IDTypeEnum.LICENSE : IDTypeEnum.DEVICE_ID : IDTypeEnum.BIND_CODE;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    private IDTypeEnum(int type) {
        this.type = type;
    }

    public static EnumEntries<IDTypeEnum> getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return this.type;
    }
}
