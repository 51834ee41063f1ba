package com.lanviza.ishome.bean;

import t8.l_2;

/**
 * Wraps a PetSubDetection under petDetect. This is separate from PetDetect, which holds only an
 * int capability.
 */
public final class PetDetection {
    private PetSubDetection petDetect;

    public PetDetection(PetSubDetection petSubDetection) {
        l_2.f(petSubDetection, "petDetect");
        this.petDetect = petSubDetection;
    }

    public final PetSubDetection getPetDetect() {
        return this.petDetect;
    }

    public final void setPetDetect(PetSubDetection petSubDetection) {
        l_2.f(petSubDetection, "<set-?>");
        this.petDetect = petSubDetection;
    }
}
