/*
 * Holds a device capability set as one int.
 */
package com.lanviza.ishome.bean.iot;

/**
 * 设备能力查询
 *
 */
public final class RspIotCapabilityBean {

    //IOTCapability 能力集，分别对应位，1为支持 0或者无字段为不支持
    private int IOTCapability;

    /**
     * Nothing here tests bits, so callers mask it themselves: (IOTCapability & 4) != 0 checks bit
     * 2, which is true for 6 (binary 110).
     */
    public RspIotCapabilityBean(int IOTCapability) {
        this.IOTCapability = IOTCapability;
    }

    public final int getIOTCapability() {
        return IOTCapability;
    }

    public final void setIOTCapability(int IOTCapability) {
        this.IOTCapability = IOTCapability;
    }
}
