/*
 * Holds eleven sub-objects, each of its own bean or settings type, so callers can read or replace
 * any one of them through its getter and setter. Nothing ties the fields together. The constructor
 * stores each argument as given, and each setter overwrites one field without checks, so any of
 * them may be null. The mdAlarmZone and siren entries use the single-int wrapper types
 * DetecationGetCapBean and DetecationnSirenBean, so their value is read by calling getCapability
 * on the returned object.
 */
package com.lanviza.ishome.bean;

public final class DetecationGetBean {
    private AntiFlickerBean antiFlicker;
    private CryDetect cryDetect;
    private EleFence eleFence;
    private FallDetect fallDetect;
    private FireDetect fireDetect;
    private DetecationGetCapBean mdAlarmZone;
    private ParcelDetect parcelDetect;
    private PetDetect petDetect;
    private DetecationnSirenBean siren;
    private VehicleDetect vehicleDetect;
    private VolumeAjustBean volumeAjust;

    /**
     * Arguments come in a different order from the field declarations, starting with mdAlarmZone,
     * siren, antiFlicker and volumeAjust and ending with fallDetect and eleFence. All eleven
     * parameter types differ, so an argument in the wrong position fails to compile rather than
     * silently landing in another field.
     */
    public DetecationGetBean(DetecationGetCapBean mdAlarmZone, DetecationnSirenBean siren, AntiFlickerBean antiFlicker, VolumeAjustBean volumeAjust, VehicleDetect vehicleDetect, PetDetect petDetect, CryDetect cryDetect, ParcelDetect parcelDetect, FireDetect fireDetect, FallDetect fallDetect, EleFence eleFence) {
        this.mdAlarmZone = mdAlarmZone;
        this.siren = siren;
        this.antiFlicker = antiFlicker;
        this.volumeAjust = volumeAjust;
        this.vehicleDetect = vehicleDetect;
        this.petDetect = petDetect;
        this.cryDetect = cryDetect;
        this.parcelDetect = parcelDetect;
        this.fireDetect = fireDetect;
        this.fallDetect = fallDetect;
        this.eleFence = eleFence;
    }

    public final AntiFlickerBean getAntiFlicker() {
        return this.antiFlicker;
    }

    public final CryDetect getCryDetect() {
        return this.cryDetect;
    }

    public final EleFence getEleFence() {
        return this.eleFence;
    }

    public final FallDetect getFallDetect() {
        return this.fallDetect;
    }

    public final FireDetect getFireDetect() {
        return this.fireDetect;
    }

    /**
     * Returns the wrapper object, not an int, and it is null if it was constructed or set that
     * way. Callers read the number through getCapability after checking for null.
     */
    public final DetecationGetCapBean getMdAlarmZone() {
        return this.mdAlarmZone;
    }

    public final ParcelDetect getParcelDetect() {
        return this.parcelDetect;
    }

    public final PetDetect getPetDetect() {
        return this.petDetect;
    }

    public final DetecationnSirenBean getSiren() {
        return this.siren;
    }

    public final VehicleDetect getVehicleDetect() {
        return this.vehicleDetect;
    }

    public final VolumeAjustBean getVolumeAjust() {
        return this.volumeAjust;
    }

    public final void setAntiFlicker(AntiFlickerBean antiFlicker) {
        this.antiFlicker = antiFlicker;
    }

    public final void setCryDetect(CryDetect cryDetect) {
        this.cryDetect = cryDetect;
    }

    public final void setEleFence(EleFence eleFence) {
        this.eleFence = eleFence;
    }

    public final void setFallDetect(FallDetect fallDetect) {
        this.fallDetect = fallDetect;
    }

    public final void setFireDetect(FireDetect fireDetect) {
        this.fireDetect = fireDetect;
    }

    public final void setMdAlarmZone(DetecationGetCapBean mdAlarmZone) {
        this.mdAlarmZone = mdAlarmZone;
    }

    public final void setParcelDetect(ParcelDetect parcelDetect) {
        this.parcelDetect = parcelDetect;
    }

    public final void setPetDetect(PetDetect petDetect) {
        this.petDetect = petDetect;
    }

    public final void setSiren(DetecationnSirenBean siren) {
        this.siren = siren;
    }

    public final void setVehicleDetect(VehicleDetect vehicleDetect) {
        this.vehicleDetect = vehicleDetect;
    }

    public final void setVolumeAjust(VolumeAjustBean volumeAjust) {
        this.volumeAjust = volumeAjust;
    }
}
