/*
 * Holds a single int result with no range limits; RspDevIOTChildAdd wraps it.
 */
package com.lanviza.ishome.bean.iot;

public final class RspDevIOTChildAddResult {
    private int result;

    public RspDevIOTChildAddResult(int result) {
        this.result = result;
    }

    public final int getResult() {
        return this.result;
    }

    public final void setResult(int result) {
        this.result = result;
    }
}
