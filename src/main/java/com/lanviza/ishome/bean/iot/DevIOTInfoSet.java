/*
 * Mutable holder for a single int result, stored and returned without any range or value check.
 */
package com.lanviza.ishome.bean.iot;

public final class DevIOTInfoSet {
   private int result;

    public DevIOTInfoSet(int result) {
        this.result = result;
    }

    public final int getResult() {
        return result;
    }

    public final void setResult(int result) {
        this.result = result;
    }
}
