package com.evlevio.smarthome.viewer.bean.prop;

import com.evlevio.smarthome.viewer.constant.Sensitivity;

/**
 * Face detection settings. Values are kept as strings; an unparsable Sensitive reads as LOW.
 */
public class FaceTraceBean {
    private String Sensitive = String.valueOf(Sensitivity.LOW.intValue());
    private String Status = "0";
    private String Interval = "30";
    private String Trace = "0";

    public int getSensitive() {
        try {
            return Integer.parseInt(Sensitive);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Sensitivity.LOW.intValue();
    }
}
