/*
 * Holds the settings of a motion-detection alarm as strings and parses them back in the getters.
 * Active time, interval and sensitivity are read as ints; when the text cannot be parsed, for
 * example an active time that was never set, they fall back to 0, 30 and the LOW sensitivity
 * value. Status counts as enabled only when it equals "1".
 */
package com.evlevio.smarthome.viewer.bean.prop;

import com.evlevio.smarthome.viewer.constant.Sensitivity;

/**
 * @Description 新的动测报警对象
 */
public class MotionNBean {
    private String ActiveTime;
    private String Sensitive = String.valueOf(Sensitivity.LOW.intValue());
    private String Status = "1";
    private String Interval = "30";

    public int getActiveTime() {
        try {
            return Integer.parseInt(ActiveTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int getInterval() {
        try {
            return Integer.parseInt(Interval);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This fallback equals the field's initial value, so an unparseable interval reads the
        // same as an untouched one.
        return 30;
    }

    public int getSensitive() {
        try {
            return Integer.parseInt(Sensitive);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Sensitivity.LOW.intValue();
    }

    public boolean getStatus() {
        return Status.equals("1");
    }

    public void setActiveTime(int activeTime) {
        ActiveTime = String.valueOf(activeTime);
    }

    public void setInterval(int interval) {
        Interval = String.valueOf(interval);
    }

    public void setSensitive(int sensitive) {
        Sensitive = String.valueOf(sensitive);
    }

    public void setStatus(String status) {
        Status = status;
    }
}
