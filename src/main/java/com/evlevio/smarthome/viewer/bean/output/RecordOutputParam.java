package com.evlevio.smarthome.viewer.bean.output;

/**
 * Param of a RECORD or CLOUD_RECORD output, e.g. {"CtrlType":"1","StreamID":"0","Duration":"30"}.
 * Duration is in seconds and, like the other values, kept as a string; a non-numeric one reads as
 * 0.
 */
public class RecordOutputParam {
    private String CtrlType = "1";
    private String StreamID = "0";
    private String Duration = "0";

    public int getDuration() {
        try {
            return Integer.parseInt(Duration);
        } catch (Exception e) {
            return 0;
        }
    }

    public void setDuration(int duration) {
        Duration = String.valueOf(duration);
    }
}
