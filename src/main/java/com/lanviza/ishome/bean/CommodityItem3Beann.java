/*
 * Holds one purchasable item as 33 mutable fields, all passed at once to a single constructor:
 * price strings, the keys google_key and ios_key, buy limits, trial values and subscription
 * values. Prices such as marketPrice, price and show_price are kept as strings, counts and flags
 * are ints, and serviceid is a long. Each of the 17 reference fields is checked non-null in the
 * constructor and in its setter. The int and long fields accept any value, zero and negatives
 * included.
 */
package com.lanviza.ishome.bean;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CommodityItem3Beann {

    private String currency_symbol;//货币符号
    /**
     * Named with a trailing underscore because default is reserved in Java; it is exposed as
     * getDefault and setDefault.
     */
    private int default_;
    private int deviceBuyCount;//设备购买上限
    private int deviceNum;//可绑定的设备数
    /**
     * Stored as given; no value of freepkg, market, subscription or trialCondition gets special
     * handling in this class.
     */
    private int freepkg;
    private String google_key;
    private String ios_key;
    private int market;
    private int marketDiscount;
    private int marketDuration;
    /**
     * Kept as text, so a value such as "9.99" is stored exactly as received, and comparing it with
     * show_price needs parsing by the caller.
     */
    private String marketPrice;//原价
    private String marketUnit;
    private String name;
    private int number;
    private int packageid;
    /**
     * The list reference is stored as is; an empty list passes the null check.
     */
    private List<String> pay;//支付渠道
    private String poid;
    private String price;
    private String serviceCycleName;
    /**
     * The only long field, so serviceid can hold values beyond the int range, while packageid, an
     * int, cannot.
     */
    private long serviceid;
    private String showRelName;
    private int showServiceCycle;//服务时长
    private int showType;
    private String show_price;//现价
    private int subscription;
    private String subscription_info;
    private int trialCondition;
    private int trialDay;
    private String type;
    /**
     * Sits between type and unit among the fields, but the constructor takes it last, after
     * userBuyCount.
     */
    private String uniqueid;
    private String unit;//单位
    private String updatetime;
    private int userBuyCount;//用户购买上限

    /**
     * Takes all 33 values in one positional call. The parameter order follows the fields except
     * that uniqueid comes last, so callers must match this order rather than the declaration
     * order. For example, swapping unit and uniqueid compiles, because both are Strings, but it
     * stores each value in the other's field.
     */
    public CommodityItem3Beann(String currency_symbol, int default_, int deviceBuyCount, int deviceNum, int freepkg, String google_key, String ios_key, int market, int marketDiscount, int marketDuration, String marketPrice, String marketUnit, String name, int number, int packageid, List<String> pay, String poid, String price, String serviceCycleName, long serviceid, String showRelName, int showServiceCycle, int showType, String show_price, int subscription, String subscription_info, int trialCondition, int trialDay, String type, String unit, String updatetime, int userBuyCount, String uniqueid) {
        // The 17 null checks run before any assignment, so one null reference argument, say a null
        // pay list, throws before any field is set.
        Intrinsics.checkNotNullParameter(currency_symbol, "currency_symbol");
        Intrinsics.checkNotNullParameter(google_key, "google_key");
        Intrinsics.checkNotNullParameter(ios_key, "ios_key");
        Intrinsics.checkNotNullParameter(marketPrice, "marketPrice");
        Intrinsics.checkNotNullParameter(marketUnit, "marketUnit");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(pay, "pay");
        Intrinsics.checkNotNullParameter(poid, "poid");
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(serviceCycleName, "serviceCycleName");
        Intrinsics.checkNotNullParameter(showRelName, "showRelName");
        Intrinsics.checkNotNullParameter(show_price, "show_price");
        Intrinsics.checkNotNullParameter(subscription_info, "subscription_info");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(unit, "unit");
        Intrinsics.checkNotNullParameter(updatetime, "updatetime");
        Intrinsics.checkNotNullParameter(uniqueid, "uniqueid");
        // Each argument goes straight into its field; pay keeps the caller's list object, so later
        // edits to that list show through getPay.
        this.currency_symbol = currency_symbol;
        this.default_ = default_;
        this.deviceBuyCount = deviceBuyCount;
        this.deviceNum = deviceNum;
        this.freepkg = freepkg;
        this.google_key = google_key;
        this.ios_key = ios_key;
        this.market = market;
        this.marketDiscount = marketDiscount;
        this.marketDuration = marketDuration;
        this.marketPrice = marketPrice;
        this.marketUnit = marketUnit;
        this.name = name;
        this.number = number;
        this.packageid = packageid;
        this.pay = pay;
        this.poid = poid;
        this.price = price;
        this.serviceCycleName = serviceCycleName;
        this.serviceid = serviceid;
        this.showRelName = showRelName;
        this.showServiceCycle = showServiceCycle;
        this.showType = showType;
        this.show_price = show_price;
        this.subscription = subscription;
        this.subscription_info = subscription_info;
        this.trialCondition = trialCondition;
        this.trialDay = trialDay;
        this.type = type;
        this.unit = unit;
        this.updatetime = updatetime;
        this.userBuyCount = userBuyCount;
        this.uniqueid = uniqueid;
    }

    public final String getCurrency_symbol() {
        return this.currency_symbol;
    }

    /**
     * Returns default_ under the name getDefault, because a method cannot use default as its name.
     */
    public final int getDefault() {
        return this.default_;
    }

    public final int getDeviceBuyCount() {
        return this.deviceBuyCount;
    }

    public final int getDeviceNum() {
        return this.deviceNum;
    }

    public final int getFreepkg() {
        return this.freepkg;
    }

    public final String getGoogle_key() {
        return this.google_key;
    }

    public final String getIos_key() {
        return this.ios_key;
    }

    public final int getMarket() {
        return this.market;
    }

    public final int getMarketDiscount() {
        return this.marketDiscount;
    }

    public final int getMarketDuration() {
        return this.marketDuration;
    }

    public final String getMarketPrice() {
        return this.marketPrice;
    }

    public final String getMarketUnit() {
        return this.marketUnit;
    }

    public final String getName() {
        return this.name;
    }

    public final int getNumber() {
        return this.number;
    }

    public final int getPackageid() {
        return this.packageid;
    }

    /**
     * Returns the stored list object itself, so adding or removing entries through it changes this
     * item.
     */
    public final List<String> getPay() {
        return this.pay;
    }

    public final String getPoid() {
        return this.poid;
    }

    public final String getPrice() {
        return this.price;
    }

    public final String getServiceCycleName() {
        return this.serviceCycleName;
    }

    /**
     * Returns a long, unlike packageid and the other numeric getters, which return int.
     */
    public final long getServiceid() {
        return this.serviceid;
    }

    public final String getShowRelName() {
        return this.showRelName;
    }

    public final int getShowServiceCycle() {
        return this.showServiceCycle;
    }

    public final int getShowType() {
        return this.showType;
    }

    public final String getShow_price() {
        return this.show_price;
    }

    public final int getSubscription() {
        return this.subscription;
    }

    public final String getSubscription_info() {
        return this.subscription_info;
    }

    public final int getTrialCondition() {
        return this.trialCondition;
    }

    public final int getTrialDay() {
        return this.trialDay;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUniqueid() {
        return this.uniqueid;
    }

    public final String getUnit() {
        return this.unit;
    }

    public final String getUpdatetime() {
        return this.updatetime;
    }

    public final int getUserBuyCount() {
        return this.userBuyCount;
    }

    /**
     * Each String or list setter rejects null with the parameter name "<set-?>" in its error and
     * keeps the old value when it throws.
     */
    public final void setCurrency_symbol(String currency_symbol) {
        Intrinsics.checkNotNullParameter(currency_symbol, "<set-?>");
        this.currency_symbol = currency_symbol;
    }

    /**
     * Primitive setters have no check, so setUserBuyCount(0) or setTrialDay(-1) is stored exactly
     * as passed.
     */
    public final void setDefault(int default_) {
        this.default_ = default_;
    }

    public final void setDeviceBuyCount(int deviceBuyCount) {
        this.deviceBuyCount = deviceBuyCount;
    }

    public final void setDeviceNum(int deviceNum) {
        this.deviceNum = deviceNum;
    }

    public final void setFreepkg(int freepkg) {
        this.freepkg = freepkg;
    }

    public final void setGoogle_key(String google_key) {
        Intrinsics.checkNotNullParameter(google_key, "<set-?>");
        this.google_key = google_key;
    }

    public final void setIos_key(String ios_key) {
        Intrinsics.checkNotNullParameter(ios_key, "<set-?>");
        this.ios_key = ios_key;
    }

    public final void setMarket(int market) {
        this.market = market;
    }

    public final void setMarketDiscount(int marketDiscount) {
        this.marketDiscount = marketDiscount;
    }

    public final void setMarketDuration(int marketDuration) {
        this.marketDuration = marketDuration;
    }

    public final void setMarketPrice(String marketPrice) {
        Intrinsics.checkNotNullParameter(marketPrice, "<set-?>");
        this.marketPrice = marketPrice;
    }

    public final void setMarketUnit(String marketUnit) {
        Intrinsics.checkNotNullParameter(marketUnit, "<set-?>");
        this.marketUnit = marketUnit;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setNumber(int number) {
        this.number = number;
    }

    /**
     * Takes an int, while setServiceid takes a long, so a package id above Integer.MAX_VALUE
     * cannot be stored here.
     */
    public final void setPackageid(int packageid) {
        this.packageid = packageid;
    }

    /**
     * Replaces the stored list reference with the given one; an empty list is allowed, null
     * throws.
     */
    public final void setPay(List<String> pay) {
        Intrinsics.checkNotNullParameter(pay, "<set-?>");
        this.pay = pay;
    }

    public final void setPoid(String poid) {
        Intrinsics.checkNotNullParameter(poid, "<set-?>");
        this.poid = poid;
    }

    public final void setPrice(String price) {
        Intrinsics.checkNotNullParameter(price, "<set-?>");
        this.price = price;
    }

    public final void setServiceCycleName(String serviceCycleName) {
        Intrinsics.checkNotNullParameter(serviceCycleName, "<set-?>");
        this.serviceCycleName = serviceCycleName;
    }

    public final void setServiceid(long serviceid) {
        this.serviceid = serviceid;
    }

    public final void setShowRelName(String showRelName) {
        Intrinsics.checkNotNullParameter(showRelName, "<set-?>");
        this.showRelName = showRelName;
    }

    public final void setShowServiceCycle(int showServiceCycle) {
        this.showServiceCycle = showServiceCycle;
    }

    public final void setShowType(int showType) {
        this.showType = showType;
    }

    public final void setShow_price(String show_price) {
        Intrinsics.checkNotNullParameter(show_price, "<set-?>");
        this.show_price = show_price;
    }

    public final void setSubscription(int subscription) {
        this.subscription = subscription;
    }

    public final void setSubscription_info(String subscription_info) {
        Intrinsics.checkNotNullParameter(subscription_info, "<set-?>");
        this.subscription_info = subscription_info;
    }

    public final void setTrialCondition(int trialCondition) {
        this.trialCondition = trialCondition;
    }

    public final void setTrialDay(int trialDay) {
        this.trialDay = trialDay;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    /**
     * Checked like the other strings, though the constructor receives uniqueid as its final
     * argument.
     */
    public final void setUniqueid(String uniqueid) {
        Intrinsics.checkNotNullParameter(uniqueid, "<set-?>");
        this.uniqueid = uniqueid;
    }

    public final void setUnit(String unit) {
        Intrinsics.checkNotNullParameter(unit, "<set-?>");
        this.unit = unit;
    }

    public final void setUpdatetime(String updatetime) {
        Intrinsics.checkNotNullParameter(updatetime, "<set-?>");
        this.updatetime = updatetime;
    }

    public final void setUserBuyCount(int userBuyCount) {
        this.userBuyCount = userBuyCount;
    }

}
