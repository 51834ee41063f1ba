/*
 * Gestures a touch session can be claimed by; GestureHandler picks one per session and routes
 * every later event by it.
 */
package com.hm.video.playerv2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GestureType {

    PIP_DRAG,
    POSITION_3D,
    TRACK_BLOCK,
    ELECTRONIC_PAN,
    PINCH_ZOOM,
    PTZ_CONTROL;

    private static final EnumEntries<GestureType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<GestureType> getEntries() {
        return $ENTRIES;
    }
}
