/*
 * Request parameters for an order query: the user id, page and limit for paging, a status filter,
 * an order number and a language code. They are held as given and read back through getters.
 */
package com.lanviza.ishome.bean;

public final class OrderQueryBean {
    private int language;
    private int limit;
    private String orderno;
    private int page;
    private int status;
    private String uid;

    /**
     * Arguments come as uid, page, limit, status, orderno, language. Page, limit and status are
     * adjacent ints, so a swapped call still compiles. Nothing is validated, so a zero or negative
     * page or limit is stored unchanged.
     */
    public OrderQueryBean(String uid, int page, int limit, int status, String orderno, int language) {
        super();
        this.uid = uid;
        this.page = page;
        this.limit = limit;
        this.status = status;
        this.orderno = orderno;
        this.language = language;
    }

    public final int getLanguage() {
        return this.language;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final String getOrderno() {
        return this.orderno;
    }

    public final int getPage() {
        return this.page;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getUid() {
        return this.uid;
    }

    public final void setLanguage(int language) {
        this.language = language;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }

    public final void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }
}
