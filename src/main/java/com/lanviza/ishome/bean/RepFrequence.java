/*
 * Holds one int, frequence, with no range check; RepAntiFlickerBean carries it under antiFlicker.
 */
package com.lanviza.ishome.bean;

public final class RepFrequence {
    private int frequence;

    public RepFrequence(int frequence) {
        this.frequence = frequence;
    }

    public final int getFrequence() {
        return this.frequence;
    }

    public final void setFrequence(int frequence) {
        this.frequence = frequence;
    }
}
