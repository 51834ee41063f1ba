/*
 * Holds one string in devIOTReset, stored and returned unchanged; it performs no action itself.
 */
package com.lanviza.ishome.bean.iot;

public final class ReqDevIOTReset {

    private String devIOTReset;

    public ReqDevIOTReset(String devIOTReset) {
        this.devIOTReset = devIOTReset;
    }

    public final String getDevIOTReset() {
        return this.devIOTReset;
    }

    public final void setDevIOTReset(String devIOTReset) {
        this.devIOTReset = devIOTReset;
    }
}
