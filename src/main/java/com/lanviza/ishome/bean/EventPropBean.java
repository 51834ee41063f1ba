/*
 * Keeps event settings as strings and converts them in the accessors. The int getters parse their
 * string and fall back to 0 when it is null or not a number, printing the stack trace. The boolean
 * getters treat only "1" as true. The setters write the string form back, and the start and end
 * time setters clamp into 0..86400. The push flag can be read as a PushTypeEnum or as its raw
 * string.
 */
package com.lanviza.ishome.bean;

import com.evlevio.smarthome.viewer.constant.PushTypeEnum;

import java.io.Serializable;

public class EventPropBean implements Serializable {

    private String Week;
    private String Interval;
    private String StartTime;
    private String EndTime;
    private String SpanFlag;
    private String PushFlag;
    private String EmailFlag;
    private String SMSFlag;

    public String getEmailFlag() {
        return EmailFlag;
    }

    /**
     * Integer.parseInt throws for a null or non-numeric string, and the catch turns that into 0,
     * so "3600" gives 3600 and an unset field gives 0.
     */
    public int getEndTime() {
        try {
            return Integer.parseInt(EndTime);
        } catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    public int getInterval() {
        try {
            return Integer.parseInt(Interval);
        } catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    public PushTypeEnum getPushFlag() {
        // Starting from CLOSE means a null or unparsable PushFlag returns CLOSE instead of
        // throwing.
        PushTypeEnum result = PushTypeEnum.CLOSE;
        try {
            result = PushTypeEnum.vauleOfInt(Integer.parseInt(PushFlag));
        } catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Any value other than exactly "1", null included, reads as false.
     */
    public boolean getSMSFlag() {
        return "1".equals(SMSFlag);
    }

    public boolean getSpanFlag() {
        return "1".equals(SpanFlag);
    }

    public int getStartTime() {
        try {
            return Integer.parseInt(StartTime);
        } catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the unparsed string, so it is null until setPushFlag has been called.
     */
    public String getSystemPushFlag() {
        return PushFlag;
    }

    public int getWeek() {
        try {
            return Integer.parseInt(Week);
        } catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    public void setEmailFlag(String emailFlag) {
        EmailFlag = emailFlag;
    }

    /**
     * Clamps into 0..86400: setEndTime(90000) stores "86400", setEndTime(-5) stores "0", and
     * setEndTime(3600) stores "3600".
     */
    public void setEndTime(int endTime) {
        if (endTime>=0){
            if (endTime>=86400){
                EndTime = String.valueOf(86400);
            } else
                EndTime = String.valueOf(endTime);
        } else {
            EndTime = String.valueOf(0);
        }
    }

    /**
     * Unlike the time setters, no clamping is applied here or in setWeek.
     */
    public void setInterval(int interval) {
        Interval = String.valueOf(interval);
    }

    public void setPushFlag(int pushFlag) {
        PushFlag = String.valueOf(pushFlag);
    }

    public void setSMSFlag(boolean SMSFlagB) {
        SMSFlag = SMSFlagB?"1":"0";
    }

    public void setSpanFlag(boolean spanFlagB) {
        SpanFlag = spanFlagB?"1":"0";
    }

    public void setStartTime(int startTime) {
        if (startTime>=0){
            if (startTime>=86400){
                StartTime = String.valueOf(86400);
            } else
                StartTime = String.valueOf(startTime);
        } else {
            StartTime = String.valueOf(0);
        }
    }

    public void setWeek(int week) {
        Week = String.valueOf(week);
    }
}
