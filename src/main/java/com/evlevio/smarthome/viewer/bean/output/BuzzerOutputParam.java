package com.evlevio.smarthome.viewer.bean.output;

/**
 * Param of a BUZZER output, e.g.
 * {"CtrlType":"0","AlarmType":"1000","SoundType":"2","SoundName":"","LoopCnt":"1"}. The device keeps
 * every value as a string; AlarmType and SoundType are carried through unchanged.
 */
public class BuzzerOutputParam {
    private String CtrlType = "0";
    private String AlarmType;
    private String SoundType;
    private String SoundName = "";
    private String LoopCnt = "1";

    /**
     * True only for "1".
     */
    public boolean getCtrlType() {
        return "1".equals(CtrlType);
    }

    public void setCtrlType(boolean open) {
        CtrlType = open ? "1" : "0";
    }

    public String getSoundName() {
        return SoundName;
    }

    public void setSoundName(String soundName) {
        SoundName = soundName;
    }

    /**
     * An unset or non-numeric count reads as 1.
     */
    public int getLoopCnt() {
        try {
            return Integer.parseInt(LoopCnt);
        } catch (Exception e) {
            return 1;
        }
    }

    public void setLoopCnt(String loopCnt) {
        LoopCnt = loopCnt;
    }
}
