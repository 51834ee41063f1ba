package com.lanviza.ishome.bean;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one SensitivityBean under parcelDetect. The constructor and the setter both pass it to
 * checkNotNullParameter before storing it.
 */
public final class ParcelDetectBean {
    private SensitivityBean parcelDetect;

    public ParcelDetectBean(SensitivityBean parcelDetect) {
        Intrinsics.checkNotNullParameter(parcelDetect, "parcelDetect");
        this.parcelDetect = parcelDetect;
    }

    public final SensitivityBean getParcelDetect() {
        return this.parcelDetect;
    }

    public final void setParcelDetect(SensitivityBean sensitivityBean) {
        Intrinsics.checkNotNullParameter(sensitivityBean, "<set-?>");
        this.parcelDetect = sensitivityBean;
    }
}
