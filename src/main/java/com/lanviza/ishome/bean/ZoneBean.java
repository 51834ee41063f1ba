package com.lanviza.ishome.bean;

/**
 * A device's clock settings: whether it syncs time automatically, its current time text, the
 * time zone offset, the area id (dstArea, such as "Asia/Shanghai") and the daylight-saving text.
 */
public class ZoneBean {
    private boolean autoSync;
    private String time;
    private int timeZone;
    private String dstArea;
    private String dstTime;

    public ZoneBean(boolean autoSync, String time, int timeZone, String dstArea, String dstTime) {
        this.autoSync = autoSync;
        this.time = time;
        this.timeZone = timeZone;
        this.dstArea = dstArea;
        this.dstTime = dstTime;
    }

    public boolean isAutoSync() {
        return autoSync;
    }

    public String getTime() {
        return time;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public String getDstArea() {
        return dstArea;
    }

    public String getDstTime() {
        return dstTime;
    }

    public void setAutoSync(boolean autoSync) {
        this.autoSync = autoSync;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    public void setDstArea(String dstArea) {
        this.dstArea = dstArea;
    }

    public void setDstTime(String dstTime) {
        this.dstTime = dstTime;
    }
}
