/*
 * Fixed set of storage-card states, each tied to an integer code that intValue returns and
 * valueOfInt maps back to a constant.
 */
package com.evlevio.smarthome.viewer.constant;

import androidx.annotation.Keep;

@Keep
public enum TFStatusEnum {
    OK(0), UNKNOWNSYSTEM(1), NOTFCAR(2), FORMATTING(3), SYSTEMERR(4);

    private int value;

    private TFStatusEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * Any unlisted code falls to NOTFCAR, so 7 or -1 both give NOTFCAR. Being non-static, it is
     * called through a constant: OK.valueOfInt(3) returns FORMATTING.
     */
    public final TFStatusEnum valueOfInt(int value) {
        switch (value) {
            case 0:
                return OK;
            case 1:
                return UNKNOWNSYSTEM;
            case 2:
                return NOTFCAR;
            case 3:
                return FORMATTING;
            case 4:
                return SYSTEMERR;
            default:
                return NOTFCAR;
        }
    }
}
