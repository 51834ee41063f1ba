/*
 * Wraps one RspDevIOTInfoGetData under the devIOTInfoGet field; the constructor and setter store
 * the reference as given and the getter returns it unchanged.
 */
package com.lanviza.ishome.bean.iot;

/**
 * 获取设备信息应答 实体数据
 */
public final class RspDevIOTInfoGet {

    private RspDevIOTInfoGetData devIOTInfoGet;

    public RspDevIOTInfoGet(RspDevIOTInfoGetData devIOTInfoGet) {
        this.devIOTInfoGet = devIOTInfoGet;
    }

    public final RspDevIOTInfoGetData getDevIOTInfoGet() {
        return devIOTInfoGet;
    }

    public final void setDevIOTInfoGet(RspDevIOTInfoGetData devIOTInfoGet) {
        this.devIOTInfoGet = devIOTInfoGet;
    }
}
