/*
 * Serializable record for one order row. It holds identifiers (uid, DID, orderno, poid, pm_id,
 * appID), pricing (price, discount, currency_symbol, unit), payment and platform key fields, int
 * status codes, and creation time in two forms. Every one of the 26 fields is set once by the
 * 26-argument constructor, and each has exactly one getter and one setter. No field is derived
 * from another, so the class only carries what its source supplied.
 */
package com.lanviza.ishome.bean;

import java.io.Serializable;

public final class OrderDataDataBean implements Serializable {
    private String Account;
    private String DID;
    private String appID;
    private String cardno;
    /**
     * The string createTime and the long createTimestamp are stored independently, and nothing
     * here keeps them in step.
     */
    private String createTime;
    private long createTimestamp;
    private String currency_symbol;
    /**
     * Discount is a String while price is a double, so any calculation that combines them needs
     * the caller to parse discount first.
     */
    private String discount;
    private String google_key;
    private String ios_key;
    private String name;
    private int number;
    private String orderno;
    private String pattern;
    private String payTime;
    /**
     * The payment String and the paymentid int are separate values, and neither is filled from the
     * other.
     */
    private String payment;
    private int paymentid;
    private String pm_id;
    private String poid;
    /**
     * Stored as a double, so sums of several prices can carry binary rounding; format or round
     * before showing a total.
     */
    private double price;
    private String reason;
    /**
     * The status, subscription and type codes are plain ints, and no range check or mapping is
     * applied to them in this class.
     */
    private int status;
    private int subscription;
    private int type;
    private String uid;
    private String unit;

    /**
     * Parameter order is unrelated to field order: pmId comes first, Account second, and appId,
     * name and status come last. Many neighbouring arguments are Strings, such as orderno and
     * payTime or cardno and poid, so a swapped pair still compiles and lands in the wrong field.
     * Match each argument by its name.
     */
    public OrderDataDataBean(String pmId, String Account, String reason, String orderno, String payTime, String pattern, String discount, int subscription, int type, long createTimestamp, int number, String uid, double price, String payment, String googleKey, String DID, String currencySymbol, String cardno, String poid, String unit, String iosKey, String createTime, int paymentid, String appId, String name, int status) {
        super();
        // The camel-case parameters pmId, googleKey, currencySymbol, iosKey and appId are written
        // into the underscore- or capital-named fields pm_id, google_key, currency_symbol, ios_key
        // and appID.
        this.pm_id = pmId;
        this.Account = Account;
        this.reason = reason;
        this.orderno = orderno;
        this.payTime = payTime;
        this.pattern = pattern;
        this.discount = discount;
        this.subscription = subscription;
        this.type = type;
        this.createTimestamp = createTimestamp;
        this.number = number;
        this.uid = uid;
        this.price = price;
        this.payment = payment;
        this.google_key = googleKey;
        this.DID = DID;
        this.currency_symbol = currencySymbol;
        this.cardno = cardno;
        this.poid = poid;
        this.unit = unit;
        this.ios_key = iosKey;
        this.createTime = createTime;
        this.paymentid = paymentid;
        this.appID = appId;
        this.name = name;
        this.status = status;
    }

    /**
     * Getter and setter names follow the field spelling, so the names include getAccount, getDID,
     * getPm_id and getCurrency_symbol.
     */
    public final String getAccount() {
        return this.Account;
    }

    public final String getAppID() {
        return this.appID;
    }

    public final String getCardno() {
        return this.cardno;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    /**
     * The numeric time value is returned as the long that was set, with no conversion from
     * createTime.
     */
    public final long getCreateTimestamp() {
        return this.createTimestamp;
    }

    public final String getCurrency_symbol() {
        return this.currency_symbol;
    }

    public final String getDID() {
        return this.DID;
    }

    public final String getDiscount() {
        return this.discount;
    }

    public final String getGoogle_key() {
        return this.google_key;
    }

    public final String getIos_key() {
        return this.ios_key;
    }

    public final String getName() {
        return this.name;
    }

    public final int getNumber() {
        return this.number;
    }

    public final String getOrderno() {
        return this.orderno;
    }

    public final String getPattern() {
        return this.pattern;
    }

    public final String getPayTime() {
        return this.payTime;
    }

    public final String getPayment() {
        return this.payment;
    }

    public final int getPaymentid() {
        return this.paymentid;
    }

    public final String getPm_id() {
        return this.pm_id;
    }

    public final String getPoid() {
        return this.poid;
    }

    public final double getPrice() {
        return this.price;
    }

    public final String getReason() {
        return this.reason;
    }

    public final int getStatus() {
        return this.status;
    }

    public final int getSubscription() {
        return this.subscription;
    }

    public final int getType() {
        return this.type;
    }

    public final String getUid() {
        return this.uid;
    }

    public final String getUnit() {
        return this.unit;
    }

    public final void setAccount(String account) {
        this.Account = account;
    }

    public final void setAppID(String appID) {
        this.appID = appID;
    }

    public final void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final void setCreateTimestamp(long createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    public final void setCurrency_symbol(String currencySymbol) {
        this.currency_symbol = currencySymbol;
    }

    /**
     * Takes a lower-case did parameter but writes the capitalised DID field, which is what getDID
     * returns.
     */
    public final void setDID(String did) {
        this.DID = did;
    }

    public final void setDiscount(String discount) {
        this.discount = discount;
    }

    public final void setGoogle_key(String googleKey) {
        this.google_key = googleKey;
    }

    public final void setIos_key(String iosKey) {
        this.ios_key = iosKey;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNumber(int number) {
        this.number = number;
    }

    public final void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public final void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public final void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public final void setPayment(String payment) {
        this.payment = payment;
    }

    public final void setPaymentid(int paymentid) {
        this.paymentid = paymentid;
    }

    public final void setPm_id(String pmId) {
        this.pm_id = pmId;
    }

    public final void setPoid(String poid) {
        this.poid = poid;
    }

    public final void setPrice(double price) {
        this.price = price;
    }

    public final void setReason(String reason) {
        this.reason = reason;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setSubscription(int subscription) {
        this.subscription = subscription;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }

    public final void setUnit(String unit) {
        this.unit = unit;
    }
}
