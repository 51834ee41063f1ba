/*
 * Wraps a single FireDetectSubBean under the fallDetect name. The reference is stored as given,
 * and null is accepted.
 */
package com.lanviza.ishome.bean;

public final class FallDetectBean {
    private FireDetectSubBean fallDetect;

    public FallDetectBean(FireDetectSubBean fallDetect) {
        super();
        this.fallDetect = fallDetect;
    }

    public final FireDetectSubBean getFallDetect() {
        return this.fallDetect;
    }

    public final void setFallDetect(FireDetectSubBean fallDetect) {
        this.fallDetect = fallDetect;
    }
}
