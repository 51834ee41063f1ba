/*
 * Top-level status wrapper: an imei string, the integers PlatCard, PendFlag, BuyFlag and error,
 * and a nested ChargeDataResultStatuBean holding the detailed result. The capitalised field names
 * are kept as written; only the constructor and setter parameters use lower case.
 */
package com.lanviza.ishome.bean;

public final class ChargeDataStatuBean {

    private int PlatCard;
    private String imei;
    private int PendFlag;
    private ChargeDataResultStatuBean result;
    private int BuyFlag;
    private int error;

    /**
     * The constructor takes platCard, imei, pendFlag, error, buyFlag and result in that order,
     * which differs from the field order, so positional calls must follow this signature.
     */
    public ChargeDataStatuBean(int platCard, String imei, int pendFlag, int error, int buyFlag, ChargeDataResultStatuBean result) {
        this.PlatCard = platCard;
        this.imei = imei;
        this.PendFlag = pendFlag;
        this.error = error;
        this.BuyFlag = buyFlag;
        this.result = result;
    }

    public int getBuyFlag() {
        return BuyFlag;
    }

    public int getError() {
        return error;
    }

    public String getImei() {
        return imei;
    }

    public int getPendFlag() {
        return PendFlag;
    }

    public int getPlatCard() {
        return PlatCard;
    }

    public ChargeDataResultStatuBean getResult() {
        return result;
    }

    public void setBuyFlag(int buyFlag) {
        BuyFlag = buyFlag;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setPendFlag(int pendFlag) {
        PendFlag = pendFlag;
    }

    public void setPlatCard(int platCard) {
        PlatCard = platCard;
    }

    public void setResult(ChargeDataResultStatuBean result) {
        this.result = result;
    }
}
