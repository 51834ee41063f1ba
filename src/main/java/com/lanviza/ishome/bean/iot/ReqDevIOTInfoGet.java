/*
 * Carries one string in devIOTInfoGet, stored and returned exactly as supplied, with no checks on
 * null or empty input.
 */
package com.lanviza.ishome.bean.iot;

public final class ReqDevIOTInfoGet {

    private String devIOTInfoGet;

    public ReqDevIOTInfoGet(String devIOTInfoGet) {
        this.devIOTInfoGet = devIOTInfoGet;
    }

    public final String getDevIOTInfoGet() {
        return this.devIOTInfoGet;
    }

    public final void setDevIOTInfoGet(String devIOTInfoGet) {
        this.devIOTInfoGet = devIOTInfoGet;
    }
}
