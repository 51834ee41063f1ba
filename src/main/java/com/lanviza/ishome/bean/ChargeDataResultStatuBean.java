/*
 * Status record with a package name and serial, usage and remaining-usage figures, iccid and imei
 * strings, expiry and activation strings and a list of ChargeServiceInfosBean entries. The Gson
 * SerializedName annotation maps the JSON key "package", a reserved word in Java, onto
 * packageName, while every other field keeps its own name as its key. Usage values mix types:
 * amount, month and surplus usage and surplus_period are Number, while total and total surplus
 * usage are strings, so each kind needs its own conversion.
 */
package com.lanviza.ishome.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ChargeDataResultStatuBean {

    private int status;
    private int auth;
    /**
     * Gson reads and writes this field under the key "package"; without the annotation it would
     * use "packageName", and the response value would not fill it.
     */
    @SerializedName("package")
    private String packageName;
    private String packagesn;
    /**
     * Number lets a value arrive as an integer or a decimal, so read it through intValue,
     * longValue or doubleValue rather than casting to one boxed type, which can throw
     * ClassCastException.
     */
    private Number amount_usage;
    private Number month_usage;
    private Number surplus_usage;
    private String iccid;
    private String expire_date;
    private String total_usage;
    private String imei;
    private String first_active;
    private Number surplus_period;
    private String package_info;
    private String total_surplus_usage;
    /**
     * The list reference is stored exactly as passed to the constructor or setter, with no copy
     * and no null check.
     */
    private List<ChargeServiceInfosBean> serviceInfos;

    /**
     * Parameter order differs from field order: packageName comes first, amount_usage and status
     * sit near the end and serviceInfos is last, so positional calls must follow this signature,
     * not the field list.
     */
    public ChargeDataResultStatuBean(String packageName, int auth, String packagesn, Number month_usage, Number surplus_usage, String iccid, String expire_date, String total_usage, String imei, String first_active, Number surplus_period, String package_info, String total_surplus_usage, Number amount_usage, int status, List<ChargeServiceInfosBean> serviceInfos) {
        this.packageName = packageName;
        this.auth = auth;
        this.packagesn = packagesn;
        this.month_usage = month_usage;
        this.surplus_usage = surplus_usage;
        this.iccid = iccid;
        this.expire_date = expire_date;
        this.total_usage = total_usage;
        this.imei = imei;
        this.first_active = first_active;
        this.surplus_period = surplus_period;
        this.package_info = package_info;
        this.total_surplus_usage = total_surplus_usage;
        this.amount_usage = amount_usage;
        this.status = status;
        this.serviceInfos = serviceInfos;
    }

    public Number getAmount_usage() {
        return amount_usage;
    }

    public int getAuth() {
        return auth;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public String getFirst_active() {
        return first_active;
    }

    public String getIccid() {
        return iccid;
    }

    public String getImei() {
        return imei;
    }

    public Number getMonth_usage() {
        return month_usage;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackage_info() {
        return package_info;
    }

    public String getPackagesn() {
        return packagesn;
    }

    public int getStatus() {
        return status;
    }

    public Number getSurplus_period() {
        return surplus_period;
    }

    public Number getSurplus_usage() {
        return surplus_usage;
    }

    public String getTotal_surplus_usage() {
        return total_surplus_usage;
    }

    public String getTotal_usage() {
        return total_usage;
    }

    public void setAmount_usage(Number amount_usage) {
        this.amount_usage = amount_usage;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public void setExpire_date(String expire_date) {
        this.expire_date = expire_date;
    }

    public void setFirst_active(String first_active) {
        this.first_active = first_active;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMonth_usage(Number month_usage) {
        this.month_usage = month_usage;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackage_info(String package_info) {
        this.package_info = package_info;
    }

    public void setPackagesn(String packagesn) {
        this.packagesn = packagesn;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSurplus_period(Number surplus_period) {
        this.surplus_period = surplus_period;
    }

    public void setSurplus_usage(Number surplus_usage) {
        this.surplus_usage = surplus_usage;
    }

    public void setTotal_surplus_usage(String total_surplus_usage) {
        this.total_surplus_usage = total_surplus_usage;
    }

    public void setTotal_usage(String total_usage) {
        this.total_usage = total_usage;
    }

    public List<ChargeServiceInfosBean> getServiceInfos() {
        return serviceInfos;
    }

    public void setServiceInfos(List<ChargeServiceInfosBean> serviceInfos) {
        this.serviceInfos = serviceInfos;
    }
}
