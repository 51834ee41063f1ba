/*
 * Maps integer UI mode codes 1 to 5 to enum constants and back. Each constant keeps its code in
 * mode, which getMode reads. The static valueOfInt forwards to the single Companion instance,
 * whose switch turns a code into a constant.
 */
package com.hm.saas.constant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum AppUIMode {
    DEFAULT(1),
    GLASCAM_EYE(2),
    ALAGA_CAM(3),
    AUSHA_TRAILCAM(4),
    WILD_PEEPER(5);

    /**
     * Built once from values() when the class loads, so getEntries gives every caller the same
     * list.
     */
    private static final EnumEntries<AppUIMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);

    private final int mode;

    private AppUIMode(int mode) {
        this.mode = mode;
    }

    public static EnumEntries<AppUIMode> getEntries() {
        return $ENTRIES;
    }

    public static final AppUIMode valueOfInt(int value) {
        return Companion.valueOfInt(value);
    }

    public final int getMode() {
        return this.mode;
    }

    public static final class Companion {
        private Companion() {
        }

        public final AppUIMode valueOfInt(int value) {
            // Codes 2 to 5 have their own cases. 1 and any other value, such as 0 or 9, fall to
            // DEFAULT, so the lookup never returns null.
            switch (value) {
                case 2:
                    return AppUIMode.GLASCAM_EYE;
                case 3:
                    return AppUIMode.ALAGA_CAM;
                case 4:
                    return AppUIMode.AUSHA_TRAILCAM;
                case 5:
                    return AppUIMode.WILD_PEEPER;
                default:
                    return AppUIMode.DEFAULT;
            }
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
