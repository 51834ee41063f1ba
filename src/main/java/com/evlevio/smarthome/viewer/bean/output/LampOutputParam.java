package com.evlevio.smarthome.viewer.bean.output;

/**
 * Param of an INNER_LAMP (white light) output. CtrlType is "1" for on and "0" for off.
 */
public class LampOutputParam {
    private String CtrlType = "0";

    public String getCtrlType() {
        return CtrlType;
    }

    public void setCtrlType(String ctrlType) {
        CtrlType = ctrlType;
    }
}
