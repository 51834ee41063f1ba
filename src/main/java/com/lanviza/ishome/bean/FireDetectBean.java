/*
 * Wraps a single FireDetectSubBean under the fireDetect name. The reference is stored as given,
 * and null is accepted.
 */
package com.lanviza.ishome.bean;

public final class FireDetectBean {
    private FireDetectSubBean fireDetect;

    public FireDetectBean(FireDetectSubBean fireDetect) {
        super();
        this.fireDetect = fireDetect;
    }

    public final FireDetectSubBean getFireDetect() {
        return this.fireDetect;
    }

    public final void setFireDetect(FireDetectSubBean fireDetect) {
        this.fireDetect = fireDetect;
    }
}
