/*
 * Small mutable holder of three extra values: a child string, an integer corp and a usepkgid
 * string. The constructor sets all three together, and each setter changes one of them with no
 * validation.
 */
package com.lanviza.ishome.bean;

public final class ChargeExtBean {
    private String child;
    private int corp;
    private String usepkgid;

    public ChargeExtBean(String child, int corp, String usepkgid) {
        this.child = child;
        this.corp = corp;
        this.usepkgid = usepkgid;
    }

    public String getChild() {
        return child;
    }

    public int getCorp() {
        return corp;
    }

    public String getUsepkgid() {
        return usepkgid;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public void setCorp(int corp) {
        this.corp = corp;
    }

    public void setUsepkgid(String usepkgid) {
        this.usepkgid = usepkgid;
    }
}
