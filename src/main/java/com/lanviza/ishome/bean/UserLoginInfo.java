/*
 * Holds six String fields, each with a plain getter and setter that store and return the reference
 * unchanged.
 */
package com.lanviza.ishome.bean;

/**
 * No constructor and no checkNotNullParameter calls, so every field starts null and each setter accepts null.
 * Callers of the getters must handle null.
 */
public final class UserLoginInfo {
    /**
     * appVersion uses camelCase while app_id and company_id use underscores, and each getter and
     * setter name follows its field's spelling exactly.
     */
    private String appVersion;
    private String app_id;
    private String company_id;
    private String face;
    private String name;
    private String uid;

    public final String getAppVersion() {
        return this.appVersion;
    }

    public final String getApp_id() {
        return this.app_id;
    }

    public final String getCompany_id() {
        return this.company_id;
    }

    public final String getFace() {
        return this.face;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUid() {
        return this.uid;
    }

    /**
     * Setters store the value as passed with no trimming or checks, so an empty string is kept as
     * empty and stays distinct from null.
     */
    public final void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public final void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public final void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public final void setFace(String face) {
        this.face = face;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }
}
