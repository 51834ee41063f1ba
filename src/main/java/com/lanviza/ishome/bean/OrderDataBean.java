/*
 * Order payload that combines four int counters, a list of OrderDataDataBean rows and an
 * OrderPageInfoBean describing the page those rows belong to.
 */
package com.lanviza.ishome.bean;

import java.util.List;

public final class OrderDataBean {
    private int count0;
    private int count1;
    private int count2;
    private int count3;
    private List<OrderDataDataBean> data;
    private OrderPageInfoBean pageinfo;

    /**
     * Parameters arrive as count1, count2, count0, count3, then pageinfo before data. All four
     * counts are ints, so passing them in field order compiles but stores them in the wrong
     * fields. The list reference is kept as passed.
     */
    public OrderDataBean(int count1, int count2, int count0, int count3, OrderPageInfoBean pageinfo, List<OrderDataDataBean> data) {
        super();
        this.count1 = count1;
        this.count2 = count2;
        this.count0 = count0;
        this.count3 = count3;
        this.pageinfo = pageinfo;
        this.data = data;
    }

    public final int getCount0() {
        return this.count0;
    }

    public final int getCount1() {
        return this.count1;
    }

    public final int getCount2() {
        return this.count2;
    }

    public final int getCount3() {
        return this.count3;
    }

    /**
     * Returns the stored list itself, so edits made through it change this bean's contents.
     */
    public final List<OrderDataDataBean> getData() {
        return this.data;
    }

    public final OrderPageInfoBean getPageinfo() {
        return this.pageinfo;
    }

    public final void setCount0(int count0) {
        this.count0 = count0;
    }

    public final void setCount1(int count1) {
        this.count1 = count1;
    }

    public final void setCount2(int count2) {
        this.count2 = count2;
    }

    public final void setCount3(int count3) {
        this.count3 = count3;
    }

    public final void setData(List<OrderDataDataBean> data) {
        this.data = data;
    }

    public final void setPageinfo(OrderPageInfoBean pageinfo) {
        this.pageinfo = pageinfo;
    }
}
