/*
 * Pairs a schedule id with a delete flag as plain ints, with no range checks, and is nested inside
 * ReqArm.
 */
package com.lanviza.ishome.bean.iot;

public final class ReqArmSchedule {
    private int delete;
    private int id;

    /**
     * Takes id first and delete second, which is the reverse of the order the fields are declared
     * in.
     */
    public ReqArmSchedule(int id, int delete) {
        this.id = id;
        this.delete = delete;
    }

    public final int getDelete() {
        return this.delete;
    }

    public final int getId() {
        return this.id;
    }

    public final void setDelete(int delete) {
        this.delete = delete;
    }

    public final void setId(int id) {
        this.id = id;
    }
}
