/*
 * Wraps one string, devCapabilitySet, held as text rather than parsed. The constructor and setter
 * reject null through Intrinsics.checkNotNullParameter, so readers need no null check but must
 * interpret the string themselves.
 */
package com.lanviza.ishome.bean;

import kotlin.jvm.internal.Intrinsics;

public final class DetecationBean {

    private String devCapabilitySet;

    public DetecationBean(String devCapabilitySet) {
        Intrinsics.checkNotNullParameter(devCapabilitySet, "devCapabilitySet");
        this.devCapabilitySet = devCapabilitySet;
    }

    public final String getDevCapabilitySet() {
        return this.devCapabilitySet;
    }

    public final void setDevCapabilitySet(String devCapabilitySet) {
        Intrinsics.checkNotNullParameter(devCapabilitySet, "<set-?>");
        this.devCapabilitySet = devCapabilitySet;
    }

}
