/*
 * Mutable holder for one String field named devIOTCapabilitySet, like the class. The constructor
 * and setter both reject null, but an empty string passes unchecked.
 */
package com.lanviza.ishome.bean.iot;

import kotlin.jvm.internal.Intrinsics;

public final class DevIOTCapabilitySet {
    private String devIOTCapabilitySet;

    public DevIOTCapabilitySet(String devIOTCapabilitySet) {
        Intrinsics.checkNotNullParameter(devIOTCapabilitySet, "devIOTCapabilitySet");
        this.devIOTCapabilitySet = devIOTCapabilitySet;
    }

    public final String getDevIOTCapabilitySet() {
        return this.devIOTCapabilitySet;
    }

    /**
     * On a null argument the old value is kept, because the check runs before the assignment.
     */
    public final void setDevIOTCapabilitySet(String devIOTCapabilitySet) {
        Intrinsics.checkNotNullParameter(devIOTCapabilitySet, "<set-?>");
        this.devIOTCapabilitySet = devIOTCapabilitySet;
    }
}
