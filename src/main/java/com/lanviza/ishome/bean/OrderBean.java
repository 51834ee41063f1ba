/*
 * Top-level order response made of a code string, a desc string and an OrderDataBean payload,
 * which carries the counts, the order rows and the paging info.
 */
package com.lanviza.ishome.bean;

public final class OrderBean {
    private String code;
    private String desc;
    private OrderDataBean data;

    /**
     * Stores all three values unchecked, and a null data payload is accepted.
     */
    public OrderBean(String code, String desc, OrderDataBean data) {
        super();
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public final String getCode() {
        return this.code;
    }

    public final OrderDataBean getData() {
        return this.data;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setData(OrderDataBean data) {
        this.data = data;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }
}
