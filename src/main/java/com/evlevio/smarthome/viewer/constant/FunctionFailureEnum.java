/*
 * Names two function-failure cases, IN_CRUISE and THREE_D_NOT_SUPPORTED_ZOOM; getEntries returns a
 * list of both, built once from values() when the enum loads.
 */
package com.evlevio.smarthome.viewer.constant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FunctionFailureEnum {
    IN_CRUISE, THREE_D_NOT_SUPPORTED_ZOOM;
    public static EnumEntries<FunctionFailureEnum> getEntries() {
        return $ENTRIES;
    }

    private static final /* synthetic */ EnumEntries $ENTRIES =
            EnumEntriesKt.enumEntries(values());
}
