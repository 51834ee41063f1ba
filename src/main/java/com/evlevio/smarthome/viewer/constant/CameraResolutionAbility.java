/*
 * Gives each camera resolution one bit of an ability mask, so several resolutions can be combined
 * with OR. valueOfInt maps a single bit back to its constant.
 */
package com.evlevio.smarthome.viewer.constant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CameraResolutionAbility {
    /**
     * This constant is listed first but holds the highest bit, 4096, so declaration order and bit
     * order differ; 360P holds the lowest bit, 1.
     */
    RESOLUTION_ABILITY_240P(4096),
    RESOLUTION_ABILITY_360P(1),
    RESOLUTION_ABILITY_480P(2),
    RESOLUTION_ABILITY_720P(4),
    RESOLUTION_ABILITY_960P(8),
    RESOLUTION_ABILITY_1080P(16),
    RESOLUTION_ABILITY_1200P(32),
    RESOLUTION_ABILITY_300W(64),
    RESOLUTION_ABILITY_400W(128),
    RESOLUTION_ABILITY_500W(256),
    RESOLUTION_ABILITY_4K(512),
    RESOLUTION_ABILITY_8K(1024),
    RESOLUTION_ABILITY_1440P(2048);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * The field is not final and setType can change it. A change applies to that constant
     * everywhere in the process, while valueOfInt still matches the fixed literals below.
     */
    private int type;

    CameraResolutionAbility(int type) {
        this.type = type;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    /**
     * Matches only single-bit values. A combined mask such as 6 (480P plus 720P), 0 or any
     * unlisted value falls to the default, 480P. As an instance method, it is reached through any
     * constant.
     */
    public final CameraResolutionAbility valueOfInt(int type) {
        switch (type) {
            case 1:
                return RESOLUTION_ABILITY_360P;
            case 2:
                return RESOLUTION_ABILITY_480P;
            case 4:
                return RESOLUTION_ABILITY_720P;
            case 8:
                return RESOLUTION_ABILITY_960P;
            case 16:
                return RESOLUTION_ABILITY_1080P;
            case 32:
                return RESOLUTION_ABILITY_1200P;
            case 64:
                return RESOLUTION_ABILITY_300W;
            case 128:
                return RESOLUTION_ABILITY_400W;
            case 256:
                return RESOLUTION_ABILITY_500W;
            case 512:
                return RESOLUTION_ABILITY_4K;
            case 1024:
                return RESOLUTION_ABILITY_8K;
            case 2048:
                return RESOLUTION_ABILITY_1440P;
            case 4096:
                return RESOLUTION_ABILITY_240P;
            default:
                return RESOLUTION_ABILITY_480P;
        }
    }
}
