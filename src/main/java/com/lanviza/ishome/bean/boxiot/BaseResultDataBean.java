/*
 * Wraps a single int result that the constructor sets and the setter replaces, with no check on
 * its value.
 */
package com.lanviza.ishome.bean.boxiot;

public final class BaseResultDataBean {

    private int Result;

    public BaseResultDataBean(int result) {
        Result = result;
    }

    public final int getResult() {
        return Result;
    }

    public final void setResult(int result) {
        Result = result;
    }
}
