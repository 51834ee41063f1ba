/*
 * Carries one siren switch flag as an int.
 */
package com.lanviza.ishome.bean.iot;

public final class VoiceBean {

    //  siren 警笛  0 关闭  1开启
    private int siren;

    /**
     * Any int is accepted; nothing limits it to 0 or 1.
     */
    public VoiceBean(int siren) {
        this.siren = siren;
    }

    public final int getSiren() {
        return siren;
    }

    public final void setSiren(int siren) {
        this.siren = siren;
    }
}
