/*
 * Wraps a DevIOTInfoSet body under the devIOTInfoSet field; the constructor and setter store the
 * reference and the getter returns it unchanged.
 */
package com.lanviza.ishome.bean.iot;

// 设备设置信息应答
public final class RspdevIOTInfoSet {
    // 设备信息体
    private DevIOTInfoSet devIOTInfoSet;

    public RspdevIOTInfoSet(DevIOTInfoSet devIOTInfoSet) {
        this.devIOTInfoSet = devIOTInfoSet;
    }

    public final DevIOTInfoSet getDevIOTInfoSet() {
        return devIOTInfoSet;
    }

    public final void setDevIOTInfoSet(DevIOTInfoSet devIOTInfoSet) {
        this.devIOTInfoSet = devIOTInfoSet;
    }
}
