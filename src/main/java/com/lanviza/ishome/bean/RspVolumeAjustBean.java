package com.lanviza.ishome.bean;

import t8.l_2;

/**
 * Here volumeAjust is a RspVolumeDataBean object, while ReqVolumeAjustBean keeps the same name as
 * an int.
 */
public final class RspVolumeAjustBean {
    private RspVolumeDataBean volumeAjust;

    public RspVolumeAjustBean(RspVolumeDataBean rspVolumeDataBean) {
        l_2.f(rspVolumeDataBean, "volumeAjust");
        this.volumeAjust = rspVolumeDataBean;
    }

    public final RspVolumeDataBean getVolumeAjust() {
        return this.volumeAjust;
    }

    public final void setVolumeAjust(RspVolumeDataBean rspVolumeDataBean) {
        l_2.f(rspVolumeDataBean, "<set-?>");
        this.volumeAjust = rspVolumeDataBean;
    }
}
