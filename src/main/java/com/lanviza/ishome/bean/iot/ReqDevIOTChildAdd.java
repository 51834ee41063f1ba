/*
 * Carries one string value, accepted as given (null or empty included) and returned by the getter;
 * it has no other state or behaviour.
 */
package com.lanviza.ishome.bean.iot;

public final class ReqDevIOTChildAdd {

    private String devIOTChildAdd;

    public ReqDevIOTChildAdd(String devIOTChildAdd) {
        this.devIOTChildAdd = devIOTChildAdd;
    }

    public final String getDevIOTChildAdd() {
        return this.devIOTChildAdd;
    }

    public final void setDevIOTChildAdd(String devIOTChildAdd) {
        this.devIOTChildAdd = devIOTChildAdd;
    }
}
