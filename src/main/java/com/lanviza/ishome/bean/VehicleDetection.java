package com.lanviza.ishome.bean;

import t8.l_2;

/**
 * Wraps a VehicleSubDetection under vehicleDetect. The constructor and the setter both pass it to
 * l_2.f first.
 */
public final class VehicleDetection {
    private VehicleSubDetection vehicleDetect;

    public VehicleDetection(VehicleSubDetection vehicleSubDetection) {
        l_2.f(vehicleSubDetection, "vehicleDetect");
        this.vehicleDetect = vehicleSubDetection;
    }

    public final VehicleSubDetection getVehicleDetect() {
        return this.vehicleDetect;
    }

    public final void setVehicleDetect(VehicleSubDetection vehicleSubDetection) {
        l_2.f(vehicleSubDetection, "<set-?>");
        this.vehicleDetect = vehicleSubDetection;
    }
}
