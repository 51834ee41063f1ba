package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.bean.config.InnerIoTInfo;

/**
 * IoT modules of one device.
 */
public interface IZJViewerIoT {

    /**
     * Abilities of the device's built-in IoT modules.
     */
    InnerIoTInfo getInnerIoTInfo();
}
