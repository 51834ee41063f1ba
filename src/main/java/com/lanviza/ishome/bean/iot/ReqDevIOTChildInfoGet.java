/*
 * Wraps one string in devIOTChildInfoGet, set at construction or through the setter and read back
 * unchanged; nothing validates or trims the value.
 */
package com.lanviza.ishome.bean.iot;

public final class ReqDevIOTChildInfoGet {

    private String devIOTChildInfoGet;

    public ReqDevIOTChildInfoGet(String devIOTChildInfoGet) {
        this.devIOTChildInfoGet = devIOTChildInfoGet;
    }

    public final String getDevIOTChildInfoGet() {
        return this.devIOTChildInfoGet;
    }

    public final void setDevIOTChildInfoGet(String devIOTChildInfoGet) {
        this.devIOTChildInfoGet = devIOTChildInfoGet;
    }
}
