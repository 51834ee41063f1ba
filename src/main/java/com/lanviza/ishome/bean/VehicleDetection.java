package com.lanviza.ishome.bean;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a VehicleSubDetection under vehicleDetect. The constructor and the setter both pass it to
 * checkNotNullParameter first.
 */
public final class VehicleDetection {
    private VehicleSubDetection vehicleDetect;

    public VehicleDetection(VehicleSubDetection vehicleDetect) {
        Intrinsics.checkNotNullParameter(vehicleDetect, "vehicleDetect");
        this.vehicleDetect = vehicleDetect;
    }

    public final VehicleSubDetection getVehicleDetect() {
        return this.vehicleDetect;
    }

    public final void setVehicleDetect(VehicleSubDetection vehicleDetect) {
        Intrinsics.checkNotNullParameter(vehicleDetect, "<set-?>");
        this.vehicleDetect = vehicleDetect;
    }
}
