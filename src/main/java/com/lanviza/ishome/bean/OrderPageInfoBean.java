/*
 * Paging snapshot for an order list: current page number and size, total rows and pages, the row
 * range on this page, previous and next page numbers, first and last page flags, and the window of
 * page links to show. The sixteen values are stored as the constructor or setters give them, and
 * none is recomputed from the others. They agree with each other only as far as the source that
 * filled them.
 */
package com.lanviza.ishome.bean;

public final class OrderPageInfoBean {
    private int endRow;
    private boolean hasNextPage;
    private boolean hasPreviousPage;
    private boolean isFirstPage;
    private boolean isLastPage;
    private int navigateFirstPage;
    private int navigateLastPage;
    private int navigatePages;
    private int nextPage;
    /**
     * The pageNum, pageSize, pages and total ints are not checked against each other, so zero or
     * inconsistent values pass through unchanged.
     */
    private int pageNum;
    private int pageSize;
    private int pages;
    private int prePage;
    /**
     * Held separately from pageSize and total and never compared with either.
     */
    private int size;
    private int startRow;
    private int total;

    /**
     * Parameter order differs from field order and mixes ints with booleans: startRow,
     * hasNextPage, prePage, nextPage, endRow, pageSize, pageNum and so on. Adjacent ints such as
     * pageSize and pageNum, or total and pages, can be swapped without a compile error, so match
     * each argument by name.
     */
    public OrderPageInfoBean(int startRow, boolean hasNextPage, int prePage, int nextPage, int endRow, int pageSize, int pageNum, int navigatePages, int navigateFirstPage, int total, int pages, int size, boolean isLastPage, boolean hasPreviousPage, int navigateLastPage, boolean isFirstPage) {
        this.startRow = startRow;
        this.hasNextPage = hasNextPage;
        this.prePage = prePage;
        this.nextPage = nextPage;
        this.endRow = endRow;
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.navigatePages = navigatePages;
        this.navigateFirstPage = navigateFirstPage;
        this.total = total;
        this.pages = pages;
        this.size = size;
        this.isLastPage = isLastPage;
        this.hasPreviousPage = hasPreviousPage;
        this.navigateLastPage = navigateLastPage;
        this.isFirstPage = isFirstPage;
    }

    public final int getEndRow() {
        return this.endRow;
    }

    /**
     * The has-flags use a get prefix, while the first and last flags use is.
     */
    public final boolean getHasNextPage() {
        return this.hasNextPage;
    }

    public final boolean getHasPreviousPage() {
        return this.hasPreviousPage;
    }

    public final int getNavigateFirstPage() {
        return this.navigateFirstPage;
    }

    public final int getNavigateLastPage() {
        return this.navigateLastPage;
    }

    public final int getNavigatePages() {
        return this.navigatePages;
    }

    public final int getNextPage() {
        return this.nextPage;
    }

    public final int getPageNum() {
        return this.pageNum;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final int getPages() {
        return this.pages;
    }

    public final int getPrePage() {
        return this.prePage;
    }

    public final int getSize() {
        return this.size;
    }

    public final int getStartRow() {
        return this.startRow;
    }

    public final int getTotal() {
        return this.total;
    }

    /**
     * Under JavaBeans naming, isFirstPage and setFirstPage form a property called firstPage, not
     * isFirstPage, and the last-page pair likewise forms lastPage.
     */
    public final boolean isFirstPage() {
        return this.isFirstPage;
    }

    public final boolean isLastPage() {
        return this.isLastPage;
    }

    public final void setEndRow(int endRow) {
        this.endRow = endRow;
    }

    public final void setFirstPage(boolean isFirstPage) {
        this.isFirstPage = isFirstPage;
    }

    public final void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public final void setHasPreviousPage(boolean hasPreviousPage) {
        this.hasPreviousPage = hasPreviousPage;
    }

    public final void setLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public final void setNavigateFirstPage(int navigateFirstPage) {
        this.navigateFirstPage = navigateFirstPage;
    }

    public final void setNavigateLastPage(int navigateLastPage) {
        this.navigateLastPage = navigateLastPage;
    }

    public final void setNavigatePages(int navigatePages) {
        this.navigatePages = navigatePages;
    }

    public final void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public final void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final void setPages(int pages) {
        this.pages = pages;
    }

    public final void setPrePage(int prePage) {
        this.prePage = prePage;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    public final void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public final void setTotal(int total) {
        this.total = total;
    }
}
