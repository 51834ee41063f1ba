package com.lanviza.ishome.bean.iot;

import t8.l_2;

/**
 * Same field name as in PtzDeleteAllBean, but typed PtzDeleteIndex rather than String.
 */
public final class PtzDeleteBean {
    private PtzDeleteIndex devIOTPresetDel;

    public PtzDeleteBean(PtzDeleteIndex ptzDeleteIndex) {
        l_2.f(ptzDeleteIndex, "devIOTPresetDel");
        this.devIOTPresetDel = ptzDeleteIndex;
    }

    public final PtzDeleteIndex getDevIOTPresetDel() {
        return this.devIOTPresetDel;
    }

    public final void setDevIOTPresetDel(PtzDeleteIndex ptzDeleteIndex) {
        l_2.f(ptzDeleteIndex, "<set-?>");
        this.devIOTPresetDel = ptzDeleteIndex;
    }
}
