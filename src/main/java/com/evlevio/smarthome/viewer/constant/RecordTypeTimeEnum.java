/*
 * Names three record time policies, cloud, local and both; they carry no int code, so their
 * ordinals 0, 1 and 2 are the only numbers attached.
 */
package com.evlevio.smarthome.viewer.constant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RecordTypeTimeEnum {
    CLOUD_RECORD_TIME_POLICY,
    LOCAL_RECORD_TIME_POLICY,
    ALL_RECORD_TIME_POLICY
    ;

    public static EnumEntries<RecordTypeTimeEnum> getEntries() {
        return $ENTRIES;
    }

    private static final /* synthetic */ EnumEntries $ENTRIES =
            EnumEntriesKt.enumEntries(values());
}
