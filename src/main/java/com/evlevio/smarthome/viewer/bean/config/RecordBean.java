/*
 * Stores one segment's start time, end time and length. The three values are set separately, and
 * nothing checks that duration matches the gap between the two times.
 */
package com.evlevio.smarthome.viewer.bean.config;

/**
 * One recorded segment. startTime and endTime are "yyyy-MM-dd HH:mm:ss" strings; duration is in
 * seconds.
 */
public class RecordBean {
    private String startTime = "";
    private String endTime = "";
    /**
     * E.g. a segment from 10:00:00 to 10:01:30 carries 90 when it is filled consistently.
     */
    private int duration;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "RecordBean{" +
                "startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", duration=" + duration +
                '}';
    }
}
