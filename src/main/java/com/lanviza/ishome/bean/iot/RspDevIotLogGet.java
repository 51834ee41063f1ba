/*
 * Wraps one RspDIOTLog under the devIOTLogGet field; the constructor and setter store the
 * reference and the getter hands it back unchanged.
 */
package com.lanviza.ishome.bean.iot;

public final class RspDevIotLogGet {

    private RspDIOTLog devIOTLogGet;

    public RspDevIotLogGet(RspDIOTLog devIOTLogGet) {
        this.devIOTLogGet = devIOTLogGet;
    }

    public final RspDIOTLog getDevIOTLogGet() {
        return devIOTLogGet;
    }

    public final void setDevIOTLogGet(RspDIOTLog devIOTLogGet) {
        this.devIOTLogGet = devIOTLogGet;
    }
}
