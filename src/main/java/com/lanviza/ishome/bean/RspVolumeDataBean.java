/*
 * Holds two int volume levels, horn_volume and mic_volume, each stored as given with no range
 * check.
 */
package com.lanviza.ishome.bean;

public final class RspVolumeDataBean {
    private int horn_volume;
    private int mic_volume;

    /**
     * The order is horn then mic. Both are ints, so a swapped call still compiles and silently
     * crosses the two values.
     */
    public RspVolumeDataBean(int horn_volume, int mic_volume) {
        this.horn_volume = horn_volume;
        this.mic_volume = mic_volume;
    }

    public final int getHorn_volume() {
        return this.horn_volume;
    }

    public final int getMic_volume() {
        return this.mic_volume;
    }

    public final void setHorn_volume(int horn_volume) {
        this.horn_volume = horn_volume;
    }

    public final void setMic_volume(int mic_volume) {
        this.mic_volume = mic_volume;
    }
}
