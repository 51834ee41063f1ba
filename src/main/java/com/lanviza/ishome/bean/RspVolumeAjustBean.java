/*
 * Wraps one RspVolumeDataBean under volumeAjust; the constructor and setter reject null, so this
 * class's code never stores it.
 */
package com.lanviza.ishome.bean;

import kotlin.jvm.internal.Intrinsics;

public final class RspVolumeAjustBean {
    private RspVolumeDataBean volumeAjust;

    public RspVolumeAjustBean(RspVolumeDataBean volumeAjust) {
        Intrinsics.checkNotNullParameter(volumeAjust, "volumeAjust");
        this.volumeAjust = volumeAjust;
    }

    public final RspVolumeDataBean getVolumeAjust() {
        return this.volumeAjust;
    }

    /**
     * On null the check throws first, and the old volumeAjust remains.
     */
    public final void setVolumeAjust(RspVolumeDataBean volumeAjust) {
        Intrinsics.checkNotNullParameter(volumeAjust, "<set-?>");
        this.volumeAjust = volumeAjust;
    }
}
