/*
 * Plain data bean for a 4G plan: seven fields with getters, setters and a toString that lists all
 * of them. Nothing is computed or checked here, so remain is not kept at or below total and
 * expireTime is never parsed.
 */
package com.evlevio.smarthome.viewer.bean.config;

/**
 * State of a 4G device's data plan. total and remain are data amounts, expireTime a
 * "yyyy-MM-dd HH:mm:ss" string; platCard is true for a card of the platform itself.
 */
public class I4GChargePackageBean {
    /**
     * status and pendFlag are codes whose values this bean does not define; both start at 0.
     */
    private int status;
    private int total;
    private int remain;
    /**
     * Empty string until set, unlike the int and boolean fields, which start at 0 and false.
     */
    private String expireTime = "";
    private boolean platCard;
    private boolean firstBuy;
    private int pendFlag;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public boolean isPlatCard() {
        return platCard;
    }

    public void setPlatCard(boolean platCard) {
        this.platCard = platCard;
    }

    public boolean isFirstBuy() {
        return firstBuy;
    }

    public void setFirstBuy(boolean firstBuy) {
        this.firstBuy = firstBuy;
    }

    public int getPendFlag() {
        return pendFlag;
    }

    public void setPendFlag(int pendFlag) {
        this.pendFlag = pendFlag;
    }

    @Override
    public String toString() {
        // Only expireTime is quoted, e.g. total=100 and remain=40 print as "total=100, remain=40,
        // expireTime=''" for a bean whose time was never set.
        return "I4GChargePackageBean{" +
                "status=" + status +
                ", total=" + total +
                ", remain=" + remain +
                ", expireTime='" + expireTime + '\'' +
                ", platCard=" + platCard +
                ", firstBuy=" + firstBuy +
                ", pendFlag=" + pendFlag +
                '}';
    }
}
