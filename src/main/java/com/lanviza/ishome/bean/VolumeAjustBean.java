/*
 * Holds two int capability values, horn_capability and mic_capability, with no range check,
 * mirroring the horn and mic pair of volume fields in RspVolumeDataBean.
 */
package com.lanviza.ishome.bean;

public final class VolumeAjustBean {
    private int horn_capability;
    private int mic_capability;

    /**
     * Horn comes before mic. Both are int, so a call with them swapped still compiles.
     */
    public VolumeAjustBean(int horn_capability, int mic_capability) {
        this.horn_capability = horn_capability;
        this.mic_capability = mic_capability;
    }

    public final int getHorn_capability() {
        return this.horn_capability;
    }

    public final int getMic_capability() {
        return this.mic_capability;
    }

    public final void setHorn_capability(int horn_capability) {
        this.horn_capability = horn_capability;
    }

    public final void setMic_capability(int mic_capability) {
        this.mic_capability = mic_capability;
    }
}
