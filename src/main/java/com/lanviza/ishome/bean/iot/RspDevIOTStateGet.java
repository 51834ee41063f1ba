/*
 * Wraps an IOTarmMode value under the devIOTStateGet field for a state query reply; the reference
 * is stored and returned as given, with no null check.
 */
package com.lanviza.ishome.bean.iot;

/**
 * 主动查询状态应答 实体
 */
public final class RspDevIOTStateGet {
    private IOTarmMode devIOTStateGet;

    public RspDevIOTStateGet(IOTarmMode devIOTStateGet) {
        this.devIOTStateGet = devIOTStateGet;
    }

    public final IOTarmMode getDevIOTStateGet() {
        return devIOTStateGet;
    }

    public final void setDevIOTStateGet(IOTarmMode devIOTStateGet) {
        this.devIOTStateGet = devIOTStateGet;
    }
}
