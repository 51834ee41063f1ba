/*
 * Pairs a preset number, index, with a list of did strings for one preset entry.
 */
package com.lanviza.ishome.bean.iot;

import java.util.List;

public final class RspPtzBean {

//  1-255- 预置点编号
    private int index;
    private List<String> did;

    /**
     * Index is not checked against 1 to 255, so 0 or 300 is stored as given; the list is kept by
     * reference.
     */
    public RspPtzBean(int index, List<String> did) {
        this.index = index;
        this.did = did;
    }

    public final List<String> getDid() {
        return did;
    }

    public final int getIndex() {
        return index;
    }

    public final void setDid(List<String> did) {
        this.did = did;
    }

    public final void setIndex(int index) {
        this.index = index;
    }
}
