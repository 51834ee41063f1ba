/*
 * Two token kinds, each with an integer code, plus a lookup from a code back to its kind.
 */
package com.hm.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaasTokenTypeEnum {

    DEFAULT_PAAS_TOKEN(0),
    DEVICE_TOKEN(1);

    private final int type;

    public static final Companion Companion = new Companion();
    private static final EnumEntries<PaasTokenTypeEnum> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PaasTokenTypeEnum> getEntries() {
        return ENTRIES;
    }

    PaasTokenTypeEnum(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }

    public static final class Companion {
        private Companion() {
        }

        public final PaasTokenTypeEnum valueOfInt(int value) {
            // Only 1 maps to DEVICE_TOKEN; every other value, such as 0, 2 or -1, falls back to
            // DEFAULT_PAAS_TOKEN.
            return value != 1 ? PaasTokenTypeEnum.DEFAULT_PAAS_TOKEN : PaasTokenTypeEnum.DEVICE_TOKEN;
        }
    }
}
