package com.evlevio.smarthome.viewer.bean.config;

/**
 * Parameters of a local media file as the player reads them. duration is in seconds.
 */
public class LocalFileParam {
    private int duration;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "LocalFileParam{" +
                "duration=" + duration +
                '}';
    }
}
