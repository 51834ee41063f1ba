package com.lanviza.ishome.bean.iot;

import t8.l_2;

/**
 * Wraps one AddPtz under the field name devIOTPreset. The setter replaces that reference outright.
 */
public final class AddPtzBean {
    private AddPtz devIOTPreset;

    public AddPtzBean(AddPtz addPtz) {
        l_2.f(addPtz, "devIOTPreset");
        this.devIOTPreset = addPtz;
    }

    public final AddPtz getDevIOTPreset() {
        return this.devIOTPreset;
    }

    public final void setDevIOTPreset(AddPtz addPtz) {
        l_2.f(addPtz, "<set-?>");
        this.devIOTPreset = addPtz;
    }
}
