/*
 * Wraps one int result, set by the constructor and replaced by setResult with no range check.
 */
package com.lanviza.ishome.bean.boxiot;

public final class ResultBean {

    private int Result;

    public ResultBean(int result) {
        Result = result;
    }

    public final int getResult() {
        return Result;
    }

    public final void setResult(int result) {
        Result = result;
    }
}
