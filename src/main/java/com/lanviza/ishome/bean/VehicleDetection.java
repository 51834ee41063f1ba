package com.lanviza.ishome.bean;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a VehicleSubDetection under vehicleDetect. The constructor and the setter both pass it to
 * l_2.f first.
 */
public final class VehicleDetection {
    private VehicleSubDetection vehicleDetect;

    public VehicleDetection(VehicleSubDetection vehicleSubDetection) {
        Intrinsics.checkNotNullParameter(vehicleSubDetection, "vehicleDetect");
        this.vehicleDetect = vehicleSubDetection;
    }

    public final VehicleSubDetection getVehicleDetect() {
        return this.vehicleDetect;
    }

    public final void setVehicleDetect(VehicleSubDetection vehicleSubDetection) {
        Intrinsics.checkNotNullParameter(vehicleSubDetection, "<set-?>");
        this.vehicleDetect = vehicleSubDetection;
    }
}
