/*
 * Serializable holder that ties an image source value to a device type and a default binding type.
 * All three are plain ints set through the constructor or the setters.
 */
package com.lanviza.ishome.bean;

import java.io.Serializable;

public class DeviceTypeBean implements Serializable {
    private int imgSrc;
    private int deviceType;
    private int defalutBindType;

    /**
     * Stores the three values as given with no range check, so zero or negative ints are accepted.
     */
    public DeviceTypeBean(int imgSrc, int deviceType, int defalutBindType) {
        this.imgSrc = imgSrc;
        this.deviceType = deviceType;
        this.defalutBindType = defalutBindType;
    }

    public int getDefalutBindType() {
        return defalutBindType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getImgSrc() {
        return imgSrc;
    }

    public void setDefalutBindType(int defalutBindType) {
        this.defalutBindType = defalutBindType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setImgSrc(int imgSrc) {
        this.imgSrc = imgSrc;
    }
}
