/*
 * Wraps a single string in devIOTStateGet; the constructor and the setter accept any value, null
 * included, and the getter returns it unchanged.
 */
package com.lanviza.ishome.bean.iot;

public final class ReqDevIOTStateGet {

    private String devIOTStateGet;

    public ReqDevIOTStateGet(String devIOTStateGet) {
        this.devIOTStateGet = devIOTStateGet;
    }

    public final String getDevIOTStateGet() {
        return this.devIOTStateGet;
    }

    public final void setDevIOTStateGet(String devIOTStateGet) {
        this.devIOTStateGet = devIOTStateGet;
    }
}
