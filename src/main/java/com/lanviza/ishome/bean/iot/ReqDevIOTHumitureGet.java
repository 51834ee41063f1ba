/*
 * Holds a single string in devIOTHumitureGet; the value passes through the constructor, setter and
 * getter untouched, including null or empty strings.
 */
package com.lanviza.ishome.bean.iot;

public final class ReqDevIOTHumitureGet {

    private String devIOTHumitureGet;

    public ReqDevIOTHumitureGet(String devIOTHumitureGet) {
        this.devIOTHumitureGet = devIOTHumitureGet;
    }

    public final String getDevIOTHumitureGet() {
        return this.devIOTHumitureGet;
    }

    public final void setDevIOTHumitureGet(String devIOTHumitureGet) {
        this.devIOTHumitureGet = devIOTHumitureGet;
    }
}
