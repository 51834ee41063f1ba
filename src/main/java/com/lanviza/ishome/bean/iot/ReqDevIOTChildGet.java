/*
 * Holds a single string in devIOTChildGet; the constructor and the setter store whatever is
 * passed, null included, without checks.
 */
package com.lanviza.ishome.bean.iot;

public final class ReqDevIOTChildGet {

    private String devIOTChildGet;

    public ReqDevIOTChildGet(String devIOTChildGet) {
        this.devIOTChildGet = devIOTChildGet;
    }

    public final String getDevIOTChildGet() {
        return this.devIOTChildGet;
    }

    public final void setDevIOTChildGet(String devIOTChildGet) {
        this.devIOTChildGet = devIOTChildGet;
    }
}
