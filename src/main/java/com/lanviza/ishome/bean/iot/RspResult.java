/*
 * Carries one generic int result code, stored and returned unchanged; the zero-is-success test is
 * left to the caller.
 */
package com.lanviza.ishome.bean.iot;

public final class RspResult {

    // result 结果：0成功，其他失败
    private int result;

    public RspResult(int result) {
        this.result = result;
    }

    public final int getResult() {
        return result;
    }

    public final void setResult(int result) {
        this.result = result;
    }
}
