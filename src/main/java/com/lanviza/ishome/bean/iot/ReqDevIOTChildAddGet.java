/*
 * Holds a single string in devIOTChildAddGet; the constructor and the setter both store whatever
 * is passed, with no validation and no default value.
 */
package com.lanviza.ishome.bean.iot;

public final class ReqDevIOTChildAddGet {

    private String devIOTChildAddGet;

    public ReqDevIOTChildAddGet(String devIOTChildAddGet) {
        this.devIOTChildAddGet = devIOTChildAddGet;
    }

    public final String getDevIOTChildAddGet() {
        return this.devIOTChildAddGet;
    }

    public final void setDevIOTChildAddGet(String devIOTChildAddGet) {
        this.devIOTChildAddGet = devIOTChildAddGet;
    }
}
