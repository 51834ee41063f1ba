package com.lanviza.ishome.bean.iot;

import t8.l_2;

/**
 * Carries devIOTPresetGet as a single String, the same shape as PtzDeleteAllBean.
 */
public final class PtzQueryBean {
    private String devIOTPresetGet;

    public PtzQueryBean(String devIOTPresetGet) {
        l_2.f(devIOTPresetGet, "devIOTPresetGet");
        this.devIOTPresetGet = devIOTPresetGet;
    }

    public final String getDevIOTPresetGet() {
        return this.devIOTPresetGet;
    }

    public final void setDevIOTPresetGet(String devIOTPresetGet) {
        l_2.f(devIOTPresetGet, "<set-?>");
        this.devIOTPresetGet = devIOTPresetGet;
    }
}
