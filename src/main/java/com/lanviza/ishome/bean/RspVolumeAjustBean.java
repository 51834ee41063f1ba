package com.lanviza.ishome.bean;

import kotlin.jvm.internal.Intrinsics;

/**
 * Here volumeAjust is a RspVolumeDataBean object, while ReqVolumeAjustBean keeps the same name as
 * an int.
 */
public final class RspVolumeAjustBean {
    private RspVolumeDataBean volumeAjust;

    public RspVolumeAjustBean(RspVolumeDataBean rspVolumeDataBean) {
        Intrinsics.checkNotNullParameter(rspVolumeDataBean, "volumeAjust");
        this.volumeAjust = rspVolumeDataBean;
    }

    public final RspVolumeDataBean getVolumeAjust() {
        return this.volumeAjust;
    }

    public final void setVolumeAjust(RspVolumeDataBean rspVolumeDataBean) {
        Intrinsics.checkNotNullParameter(rspVolumeDataBean, "<set-?>");
        this.volumeAjust = rspVolumeDataBean;
    }
}
