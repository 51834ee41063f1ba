package com.lanviza.ishome.bean.iot;

import t8.l_2;

/**
 * devIOTPresetDel is a String here, while PtzDeleteBean uses the same name for a PtzDeleteIndex.
 */
public final class PtzDeleteAllBean {
    private String devIOTPresetDel;

    public PtzDeleteAllBean(String devIOTPresetDel) {
        l_2.f(devIOTPresetDel, "devIOTPresetDel");
        this.devIOTPresetDel = devIOTPresetDel;
    }

    public final String getDevIOTPresetDel() {
        return this.devIOTPresetDel;
    }

    public final void setDevIOTPresetDel(String devIOTPresetDel) {
        l_2.f(devIOTPresetDel, "<set-?>");
        this.devIOTPresetDel = devIOTPresetDel;
    }
}
