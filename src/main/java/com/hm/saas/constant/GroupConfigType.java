/*
 * Pairs group configuration categories with integer codes that are powers of two, plus 255 for
 * ALL. Companion.valueOfInt turns a code back into a constant and getType returns the stored code.
 * The enum has no static valueOfInt of its own, so callers go through Companion.
 */
package com.hm.saas.constant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum GroupConfigType {
    UNKNOWN(0),
    DEVICE(1),
    USER(2),
    SONG_GROUP(4),
    ROLE(8),
    INFO(16),
    ALL(255);

    private static final EnumEntries<GroupConfigType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);

    private final int type;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Only exact codes match. 255 has every bit of 1, 2, 4, 8 and 16 set, yet an input like 3
         * or 17 is not split into its bits: it falls to UNKNOWN, as does any unlisted value.
         */
        public final GroupConfigType valueOfInt(int value) {
            switch (value) {
                case 0:
                    return GroupConfigType.UNKNOWN;
                case 1:
                    return GroupConfigType.DEVICE;
                case 2:
                    return GroupConfigType.USER;
                case 4:
                    return GroupConfigType.SONG_GROUP;
                case 8:
                    return GroupConfigType.ROLE;
                case 16:
                    return GroupConfigType.INFO;
                case 255:
                    return GroupConfigType.ALL;
                default:
                    return GroupConfigType.UNKNOWN;
            }
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    private GroupConfigType(int type) {
        this.type = type;
    }

    public static EnumEntries<GroupConfigType> getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return this.type;
    }
}
