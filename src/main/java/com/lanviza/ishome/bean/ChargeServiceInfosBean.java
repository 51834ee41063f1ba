/*
 * Holds one charge-service record as mutable fields: a name, a status code, three time strings, a
 * total count and a used value kept as a string. The constructor and each String setter pass their
 * argument to Kotlin's Intrinsics.checkNotNullParameter, which throws on null. So the five String
 * fields stay non-null for any instance built and changed only through these members. The two int
 * fields take any value with no range check.
 */
package com.lanviza.ishome.bean;

import kotlin.jvm.internal.Intrinsics;

public final class ChargeServiceInfosBean {

    private String serviceEndTime;
    private int total;
    private String serviceStartTime;
    private int serviceStatus;
    private String serviceCreateTime;
    /**
     * used is a String while total is an int, so a caller comparing them, say "3" against 10, has
     * to parse used first; nothing in this class relates the two.
     */
    private String used;
    private String serviceName;

    /**
     * All five String checks run before any field is assigned, so a null argument throws before
     * anything is stored; total and serviceStatus are kept exactly as given, including zero or
     * negatives.
     */
    public ChargeServiceInfosBean(String serviceEndTime, int total, String serviceStartTime, int serviceStatus, String serviceCreateTime, String used, String serviceName) {
        Intrinsics.checkNotNullParameter(serviceEndTime, "serviceEndTime");
        Intrinsics.checkNotNullParameter(serviceStartTime, "serviceStartTime");
        Intrinsics.checkNotNullParameter(serviceCreateTime, "serviceCreateTime");
        Intrinsics.checkNotNullParameter(used, "used");
        Intrinsics.checkNotNullParameter(serviceName, "serviceName");
        this.serviceEndTime = serviceEndTime;
        this.total = total;
        this.serviceStartTime = serviceStartTime;
        this.serviceStatus = serviceStatus;
        this.serviceCreateTime = serviceCreateTime;
        this.used = used;
        this.serviceName = serviceName;
    }

    public final String getServiceCreateTime() {
        return serviceCreateTime;
    }

    public final String getServiceEndTime() {
        return serviceEndTime;
    }

    public final String getServiceName() {
        return serviceName;
    }

    public final String getServiceStartTime() {
        return serviceStartTime;
    }

    public final int getServiceStatus() {
        return serviceStatus;
    }

    public final int getTotal() {
        return total;
    }

    public final String getUsed() {
        return used;
    }

    /**
     * Each String setter names its parameter "<set-?>" in the null error and keeps the old value
     * when it throws.
     */
    public final void setServiceCreateTime(String serviceCreateTime) {
        Intrinsics.checkNotNullParameter(serviceCreateTime, "<set-?>");
        this.serviceCreateTime = serviceCreateTime;
    }

    public final void setServiceEndTime(String serviceEndTime) {
        Intrinsics.checkNotNullParameter(serviceEndTime, "<set-?>");
        this.serviceEndTime = serviceEndTime;
    }

    public final void setServiceName(String serviceName) {
        Intrinsics.checkNotNullParameter(serviceName, "<set-?>");
        this.serviceName = serviceName;
    }

    public final void setServiceStartTime(String serviceStartTime) {
        Intrinsics.checkNotNullParameter(serviceStartTime, "<set-?>");
        this.serviceStartTime = serviceStartTime;
    }

    public final void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final void setUsed(String used) {
        Intrinsics.checkNotNullParameter(used, "<set-?>");
        this.used = used;
    }

}
