/*
 * Wraps one PetSubDetection under petDetect; both the constructor and the setter reject a null
 * argument before storing it.
 */
package com.lanviza.ishome.bean;

import kotlin.jvm.internal.Intrinsics;

public final class PetDetection {
    private PetSubDetection petDetect;

    public PetDetection(PetSubDetection petDetect) {
        Intrinsics.checkNotNullParameter(petDetect, "petDetect");
        this.petDetect = petDetect;
    }

    public final PetSubDetection getPetDetect() {
        return this.petDetect;
    }

    /**
     * A null argument throws before the assignment, so the previously stored petDetect stays in
     * place.
     */
    public final void setPetDetect(PetSubDetection petDetect) {
        Intrinsics.checkNotNullParameter(petDetect, "<set-?>");
        this.petDetect = petDetect;
    }
}
