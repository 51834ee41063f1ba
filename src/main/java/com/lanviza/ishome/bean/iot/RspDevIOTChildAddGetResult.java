/*
 * Wraps an RspResult in devIOTChildAddGet, set at construction or through the setter and returned
 * as the same reference.
 */
package com.lanviza.ishome.bean.iot;

public final class RspDevIOTChildAddGetResult {

    private RspResult devIOTChildAddGet;

    public RspDevIOTChildAddGetResult(RspResult devIOTChildAddGet) {
        this.devIOTChildAddGet = devIOTChildAddGet;
    }

    public final RspResult getDevIOTChildAddGet() {
        return this.devIOTChildAddGet;
    }

    public final void setDevIOTChildAddGet(RspResult rspResult) {
        this.devIOTChildAddGet = rspResult;
    }
}
