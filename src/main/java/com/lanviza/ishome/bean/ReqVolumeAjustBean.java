/*
 * Holds one int, volumeAjust, stored without a range check; ReqBaseVolumeAjustBean nests it under
 * devFunctionGet.
 */
package com.lanviza.ishome.bean;

public final class ReqVolumeAjustBean {
    private int volumeAjust;

    public ReqVolumeAjustBean(int volumeAjust) {
        this.volumeAjust = volumeAjust;
    }

    public final int getVolumeAjust() {
        return this.volumeAjust;
    }

    public final void setVolumeAjust(int volumeAjust) {
        this.volumeAjust = volumeAjust;
    }
}
