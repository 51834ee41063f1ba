package com.evlevio.smarthome.viewer.bean.prop;

import com.evlevio.smarthome.viewer.constant.Sensitivity;

/**
 * Motion alarm settings for a device that can also follow the motion (Trace). Values are kept as
 * strings, as the device sends them.
 */
public class MotionTraceBean {
    private String Sensitive = String.valueOf(Sensitivity.LOW.intValue());
    private String Status = "1";
    private String Interval = "30";
    private String Trace = "0";
}
