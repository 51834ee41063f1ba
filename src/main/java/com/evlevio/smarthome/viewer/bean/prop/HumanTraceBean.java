package com.evlevio.smarthome.viewer.bean.prop;

/**
 * Human detection settings for a device that can also follow the person (Trace). Values are kept
 * as strings, as the device sends them; the defaults match the plain human block
 * {"Sensitive":"25","Status":"0","Interval":"30"}.
 */
public class HumanTraceBean {
    private String Sensitive = "25";
    private String Status = "0";
    private String Interval = "30";
    private String Trace = "0";
}
