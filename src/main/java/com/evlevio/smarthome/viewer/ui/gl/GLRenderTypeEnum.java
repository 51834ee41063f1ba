/*
 * Declares four constants in a fixed order and exposes them as a Kotlin entries list built once
 * from values().
 */
package com.evlevio.smarthome.viewer.ui.gl;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GLRenderTypeEnum {
    FIT_XY,
    FIT_CENTER,
    FIT_AUTO_HEIGHT,
    FIT_REAL_WIDTH;
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<GLRenderTypeEnum> getEntries() {
        return $ENTRIES;
    }
}
