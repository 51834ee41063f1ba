/*
 * Wraps one RspDevIOTHumitureGetData body under the devIOTHumitureGet field, so temperature and
 * humidity are read through getDevIOTHumitureGet().
 */
package com.lanviza.ishome.bean.iot;

/**
 * 设备温湿度上报应答
 *
 */

public final class RspDevIOTHumitureGet {

    /**
     * Stays null unless a value is passed in, and the getter returns it without a null check.
     */
    private RspDevIOTHumitureGetData devIOTHumitureGet;

    public RspDevIOTHumitureGet(RspDevIOTHumitureGetData devIOTHumitureGet) {
        this.devIOTHumitureGet = devIOTHumitureGet;
    }

    public final RspDevIOTHumitureGetData getDevIOTHumitureGet() {
        return devIOTHumitureGet;
    }

    public final void setDevIOTHumitureGet(RspDevIOTHumitureGetData devIOTHumitureGet) {
        this.devIOTHumitureGet = devIOTHumitureGet;
    }
}
