/*
 * Mutable holder for one int, siren_duration. The constructor and setter accept any int with no
 * range check, including zero and negatives.
 */
package com.lanviza.ishome.bean.iot;

public final class AlarmTime {
    private int siren_duration;

    public AlarmTime(int siren_duration) {
        this.siren_duration = siren_duration;
    }

    public final int getSiren_duration() {
        return this.siren_duration;
    }

    public final void setSiren_duration(int siren_duration) {
        this.siren_duration = siren_duration;
    }
}
