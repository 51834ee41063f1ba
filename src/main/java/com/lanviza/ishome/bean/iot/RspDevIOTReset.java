/*
 * Wraps the factory-reset outcome, an RspDevIOTResetResult, under the devIOTReset field; the code
 * is read as getDevIOTReset().getResult(), which needs a non-null wrapped value.
 */
package com.lanviza.ishome.bean.iot;

/**
 * 恢复出厂设置 实体数据
 */
public final class RspDevIOTReset {
    private RspDevIOTResetResult devIOTReset;

    public RspDevIOTReset(RspDevIOTResetResult devIOTReset) {
        this.devIOTReset = devIOTReset;
    }

    public final RspDevIOTResetResult getDevIOTReset() {
        return devIOTReset;
    }

    public final void setDevIOTReset(RspDevIOTResetResult devIOTReset) {
        this.devIOTReset = devIOTReset;
    }
}
