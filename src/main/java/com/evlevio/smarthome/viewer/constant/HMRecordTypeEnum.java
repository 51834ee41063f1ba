/*
 * Maps the two record sources, cloud and local, to the int codes 0 and 1 and converts an int back
 * to a constant.
 */
package com.evlevio.smarthome.viewer.constant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HMRecordTypeEnum {
    CLOUD_RECORD_TYPE(0), LOCAL_RECORD_TYPE(1);
    public static EnumEntries<HMRecordTypeEnum> getEntries() {
        return $ENTRIES;
    }

    private static final /* synthetic */ EnumEntries $ENTRIES =
            EnumEntriesKt.enumEntries(values());
    /**
     * Mutable: setType changes the code on the shared constant for the whole process, while
     * valueOfInt keeps matching the literals 0 and 1 regardless.
     */
    private int type;

    HMRecordTypeEnum(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    /*
     * 根据传入值返回录像类型，默认云端录像
     */
    public final HMRecordTypeEnum valueOfInt(int value) {
        // An instance method, so a caller needs a constant in hand:
        // CLOUD_RECORD_TYPE.valueOfInt(1) returns LOCAL_RECORD_TYPE, and any other input, such as
        // 5 or -1, gives CLOUD_RECORD_TYPE.
        switch (value) {
            case 0:
                return CLOUD_RECORD_TYPE;
            case 1:
                return LOCAL_RECORD_TYPE;
            default:
                return CLOUD_RECORD_TYPE;
        }
    }

}
