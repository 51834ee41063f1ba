/*
 * Keeps eight notification settings as strings and converts them at the accessors. Numeric ones go
 * through parse, and boolean flags compare against "1". EndTime defaults to 86400, the number of
 * seconds in a day. Week defaults to 127, which has its seven low bits set.
 */
package com.evlevio.smarthome.viewer.bean.output;

/**
 * Param of an EVENT (notification) output. The device keeps every value as a string, so the
 * setters store text and the getters parse it; unparsable values read as 0.
 */
public class EventOutputParam {
    private String PushFlag = "0";
    private String SMSFlag = "0";
    private String EmailFlag = "0";
    private String Interval = "0";
    private String StartTime = "0";
    private String EndTime = "86400";
    private String SpanFlag = "0";
    private String Week = "127";

    /**
     * Any failure gives 0, including null and text such as "abc" or "1.5". A corrupt value
     * therefore looks the same as a real 0.
     */
    private static int parse(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    public int getPushFlag() {
        return parse(PushFlag);
    }

    public void setPushFlag(int pushFlag) {
        PushFlag = String.valueOf(pushFlag);
    }

    /**
     * Only exactly "1" reads true; "true" or " 1" read false. The setter writes back only "1" or
     * "0".
     */
    public boolean getSMSFlag() {
        return "1".equals(SMSFlag);
    }

    public void setSMSFlag(boolean smsFlag) {
        SMSFlag = smsFlag ? "1" : "0";
    }

    /**
     * Passed through as raw text, unlike the other flags.
     */
    public String getEmailFlag() {
        return EmailFlag;
    }

    public void setEmailFlag(String emailFlag) {
        EmailFlag = emailFlag;
    }

    /**
     * Seconds between two notifications.
     */
    public int getInterval() {
        return parse(Interval);
    }

    public void setInterval(int interval) {
        Interval = String.valueOf(interval);
    }

    public int getStartTime() {
        return parse(StartTime);
    }

    public void setStartTime(int startTime) {
        StartTime = String.valueOf(startTime);
    }

    public int getEndTime() {
        return parse(EndTime);
    }

    public void setEndTime(int endTime) {
        EndTime = String.valueOf(endTime);
    }

    public boolean getSpanFlag() {
        return "1".equals(SpanFlag);
    }

    public void setSpanFlag(boolean spanFlag) {
        SpanFlag = spanFlag ? "1" : "0";
    }

    /**
     * Example: "127" parses to 127, binary 1111111. A non-numeric Week reads as 0.
     */
    public int getWeek() {
        return parse(Week);
    }

    public void setWeek(int week) {
        Week = String.valueOf(week);
    }
}
