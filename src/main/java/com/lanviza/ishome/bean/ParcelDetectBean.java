package com.lanviza.ishome.bean;

import t8.l_2;

/**
 * Holds one SensitivityBean under parcelDetect. The constructor and the setter both pass it to
 * l_2.f before storing it.
 */
public final class ParcelDetectBean {
    private SensitivityBean parcelDetect;

    public ParcelDetectBean(SensitivityBean parcelDetect) {
        l_2.f(parcelDetect, "parcelDetect");
        this.parcelDetect = parcelDetect;
    }

    public final SensitivityBean getParcelDetect() {
        return this.parcelDetect;
    }

    public final void setParcelDetect(SensitivityBean sensitivityBean) {
        l_2.f(sensitivityBean, "<set-?>");
        this.parcelDetect = sensitivityBean;
    }
}
