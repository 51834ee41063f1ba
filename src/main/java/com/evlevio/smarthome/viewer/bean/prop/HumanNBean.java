/*
 * Holds the settings of a human-shape alarm as strings and converts them in the accessors. Active
 * time and sensitivity are parsed to int, with 0 and the LOW sensitivity value as fallbacks when
 * they cannot be parsed. Status counts as enabled only when it is exactly "1". Interval is
 * returned as it is stored.
 */
package com.evlevio.smarthome.viewer.bean.prop;

import com.evlevio.smarthome.viewer.constant.Sensitivity;

/**
 * @Description  新的人形报警对象
 */
public class HumanNBean {
    /**
     * Stays null until setActiveTime is called, so getActiveTime returns 0 before then because
     * parsing null throws and is caught.
     */
    private String ActiveTime;
    private String Sensitive = String.valueOf(Sensitivity.LOW.intValue());
    private String Status = "1";
    private String Interval = "30";

    public int getActiveTime() {
        try {
            return Integer.parseInt(ActiveTime);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    public String getInterval() {
        return Interval;
    }

    public int getSensitive() {
        try {
            return Integer.parseInt(Sensitive);
        }catch (Exception e){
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
