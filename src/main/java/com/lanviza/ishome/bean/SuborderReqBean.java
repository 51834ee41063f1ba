/*
 * Carries the String fields of a sub-order request, all nullable except trade_type, and toString
 * renders all eleven of them into one string. Four TRADE_TYPE constants hold candidate texts, but
 * setTrade_type accepts any non-null string. The class is Serializable with no declared
 * serialVersionUID, so adding or renaming a field changes the computed id.
 */
package com.lanviza.ishome.bean;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SuborderReqBean implements Serializable {
    /**
     * Because it is static, this field is not written when an instance is serialized; it is
     * created once when the class loads.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * All four constants are compile-time Strings that callers inline; none of them is read by
     * this class's own code.
     */
    public static final String TRADE_TYPE_APP = "APP";
    public static final String TRADE_TYPE_JSAPI = "JSAPI";
    public static final String TRADE_TYPE_MWEB = "MWEB";
    public static final String TRADE_TYPE_NATIVE = "NATIVE";
    /**
     * Nullable, like every field except trade_type. toString prints a null field as the text null
     * inside quotes, for example poid='null'.
     */
    private String app_id;
    private String company_id;
    private String coupon;
    private String did;
    private String iccid;
    private String language;
    private String platform;
    private String poid;
    private String show_url;
    /**
     * Starts with the same text as TRADE_TYPE_APP. Only this field goes through checkNotNullParameter; the others
     * start null and accept null.
     */
    private String trade_type = "APP";
    private String uid;

    /**
     * Has no members. The DefaultConstructorMarker constructor only forwards to the private one.
     */
    public static final class Companion {
        /**
         * The marker is never read, which is why the null passed by the static Companion field is
         * accepted.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public final String getApp_id() {
        return this.app_id;
    }

    public final String getCompany_id() {
        return this.company_id;
    }

    public final String getCoupon() {
        return this.coupon;
    }

    public final String getDid() {
        return this.did;
    }

    public final String getIccid() {
        return this.iccid;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final String getPlatform() {
        return this.platform;
    }

    public final String getPoid() {
        return this.poid;
    }

    public final String getShow_url() {
        return this.show_url;
    }

    public final String getTrade_type() {
        return this.trade_type;
    }

    public final String getUid() {
        return this.uid;
    }

    public final void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public final void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public final void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public final void setDid(String did) {
        this.did = did;
    }

    public final void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final void setPlatform(String platform) {
        this.platform = platform;
    }

    public final void setPoid(String poid) {
        this.poid = poid;
    }

    public final void setShow_url(String show_url) {
        this.show_url = show_url;
    }

    /**
     * A null argument throws before the assignment, so trade_type keeps its prior value, which is
     * APP on a fresh instance.
     */
    public final void setTrade_type(String trade_type) {
        Intrinsics.checkNotNullParameter(trade_type, "<set-?>");
        this.trade_type = trade_type;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // String concatenation renders null fields as null, so this method does not throw on unset
        // values. The field order here (poid first, trade_type last) differs from the declaration
        // order.
        return "SuborderReqBean{poid='" + this.poid + "', did='" + this.did + "', app_id='" + this.app_id + "', company_id='" + this.company_id + "', uid='" + this.uid + "', platform='" + this.platform + "', coupon='" + this.coupon + "', language='" + this.language + "', iccid='" + this.iccid + "', show_url='" + this.show_url + "', trade_type='" + this.trade_type + "'}";
    }
}
