/*
 * Keeps a list of day strings by reference, so later changes to the caller's list show through;
 * ReqdevIOTLogGetData wraps it.
 */
package com.lanviza.ishome.bean.iot;

import java.util.List;

public final class ReqDays {

    private List<String> days;

    public ReqDays(List<String> days) {
        this.days = days;
    }

    public final List<String> getDays() {
        return this.days;
    }

    public final void setDays(List<String> list) {
        this.days = list;
    }
}
