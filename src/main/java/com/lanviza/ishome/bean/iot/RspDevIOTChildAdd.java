/*
 * Wraps an RspDevIOTChildAddResult, whose only content is an int result, so reading the number
 * takes getDevIOTChildAdd().getResult().
 */
package com.lanviza.ishome.bean.iot;

public final class RspDevIOTChildAdd {

    private RspDevIOTChildAddResult devIOTChildAdd;

    public RspDevIOTChildAdd(RspDevIOTChildAddResult devIOTChildAdd) {
        this.devIOTChildAdd = devIOTChildAdd;
    }

    public final RspDevIOTChildAddResult getDevIOTChildAdd() {
        return this.devIOTChildAdd;
    }

    public final void setDevIOTChildAdd(RspDevIOTChildAddResult rspDevIOTChildAddResult) {
        this.devIOTChildAdd = rspDevIOTChildAddResult;
    }
}
