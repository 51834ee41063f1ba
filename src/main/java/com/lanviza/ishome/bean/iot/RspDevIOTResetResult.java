/*
 * Carries the single int result of a factory-reset reply.
 */
package com.lanviza.ishome.bean.iot;

/**
 * 恢复出厂设置 子数据 实体类
 */
public final class RspDevIOTResetResult {
    // 结果：0成功 1 失败
    private int result;

    /**
     * Nothing limits the value to 0 or 1; any int passed in is kept.
     */
    public RspDevIOTResetResult(int result) {
        this.result = result;
    }

    public final int getResult() {
        return result;
    }

    public final void setResult(int result) {
        this.result = result;
    }
}
