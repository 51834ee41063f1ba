/*
 * Holds a list of RspPtzBean entries, one per preset, for a preset query reply.
 */
package com.lanviza.ishome.bean.iot;

import java.util.List;

public final class RspPtzQueryBean {

    // devIOT_preset_get 预制点查询
    private List<RspPtzBean> devIOTPresetGet;

    /**
     * Kept by reference; an empty list and null are both accepted, so the getter can return
     * either.
     */
    public RspPtzQueryBean(List<RspPtzBean> devIOTPresetGet) {
        this.devIOTPresetGet = devIOTPresetGet;
    }

    public final List<RspPtzBean> getDevIOTPresetGet() {
        return devIOTPresetGet;
    }

    public final void setDevIOTPresetGet(List<RspPtzBean> devIOTPresetGet) {
        this.devIOTPresetGet = devIOTPresetGet;
    }
}
