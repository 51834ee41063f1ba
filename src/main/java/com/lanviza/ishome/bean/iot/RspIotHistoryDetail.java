/*
 * Wraps an RspIotHistoryDetailLog under devIOTLogGet, the same field name RspDevIotLogGet uses for
 * a different type, so the two are not interchangeable.
 */
package com.lanviza.ishome.bean.iot;

public final class RspIotHistoryDetail {
    private RspIotHistoryDetailLog devIOTLogGet;

    public RspIotHistoryDetail(RspIotHistoryDetailLog devIOTLogGet) {
        this.devIOTLogGet = devIOTLogGet;
    }

    public final RspIotHistoryDetailLog getDevIOTLogGet() {
        return devIOTLogGet;
    }

    public final void setDevIOTLogGet(RspIotHistoryDetailLog devIOTLogGet) {
        this.devIOTLogGet = devIOTLogGet;
    }
}
