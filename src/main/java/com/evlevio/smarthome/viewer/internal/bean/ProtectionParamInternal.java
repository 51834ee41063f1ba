package com.evlevio.smarthome.viewer.internal.bean;

import androidx.annotation.Keep;

/**
 * Protection (arming) state as the native layer fills it: the current mode and the mode
 * parameters as JSON.
 */
@Keep
public class ProtectionParamInternal {
    private int curMode;
    private String param;

    public int getCurMode() {
        return curMode;
    }

    public void setCurMode(int curMode) {
        this.curMode = curMode;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
