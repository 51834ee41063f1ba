/*
 * Pairs a count, num, with a list of day strings, both stored as given.
 */
package com.lanviza.ishome.bean.iot;

import java.util.List;

public final class RspIotSubLog {

    /**
     * Nothing ties num to days.size(), so a num of 3 with a two-item list is stored without
     * complaint.
     */
    private int num;
    private List<String> days;

    public RspIotSubLog(int num, List<String> days) {
        this.num = num;
        this.days = days;
    }

    public final List<String> getDays() {
        return days;
    }

    public final int getNum() {
        return num;
    }

    public final void setDays(List<String> days) {
        this.days = days;
    }

    public final void setNum(int num) {
        this.num = num;
    }
}
