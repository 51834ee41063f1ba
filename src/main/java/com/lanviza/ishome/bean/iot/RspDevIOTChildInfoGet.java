/*
 * Wraps one IOTChildInfoInfoGet object in devIOTChildInfoGet; the value is stored and returned by
 * reference with no validation or defaulting on null.
 */
package com.lanviza.ishome.bean.iot;

public final class RspDevIOTChildInfoGet {

    private IOTChildInfoInfoGet devIOTChildInfoGet;

    public RspDevIOTChildInfoGet(IOTChildInfoInfoGet devIOTChildInfoGet) {
        this.devIOTChildInfoGet = devIOTChildInfoGet;
    }

    public final IOTChildInfoInfoGet getDevIOTChildInfoGet() {
        return this.devIOTChildInfoGet;
    }

    public final void setDevIOTChildInfoGet(IOTChildInfoInfoGet iOTChildInfoInfoGet) {
        this.devIOTChildInfoGet = iOTChildInfoInfoGet;
    }
}
