/*
 * Mutable, Serializable record of one child item with seven int fields, three Strings (name, sn,
 * iotSn) and one boolean, hasSelecxt. Only the three Strings are null-checked, both in the
 * constructor and in their setters; the ints and the boolean are stored as given. No field is
 * transient, so every field goes into the serialized form.
 */
package com.lanviza.ishome.bean.iot;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class IOTChildInfo implements Serializable {
    private int alive;
    private int delay;
    private int did;
    private boolean hasSelecxt;
    private  String iotSn;
    private int isSos;
    private int lang;
    private String name;
    private int siren;
    private  String sn;
    private int type;

    /**
     * Eleven positional parameters, seven of them int: did, type, delay, siren, name, lang, sn,
     * iotSn, isSos, alive, hasSelecxt. This order differs from the field order, and mixing up two
     * ints still compiles.
     */
    public IOTChildInfo(int did, int type, int delay, int siren, String name, int lang, String sn, String iotSn, int isSos, int alive, boolean hasSelecxt) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(sn, "sn");
        // All three String checks run before any field is assigned, so a null in any of them
        // throws with nothing set.
        Intrinsics.checkNotNullParameter(iotSn, "iotSn");
        this.did = did;
        this.type = type;
        this.delay = delay;
        this.siren = siren;
        this.name = name;
        this.lang = lang;
        this.sn = sn;
        this.iotSn = iotSn;
        this.isSos = isSos;
        this.alive = alive;
        this.hasSelecxt = hasSelecxt;
    }

    public final int getAlive() {
        return this.alive;
    }

    public final int getDelay() {
        return this.delay;
    }

    public final int getDid() {
        return this.did;
    }

    public final boolean getHasSelecxt() {
        return this.hasSelecxt;
    }

    public final String getIotSn() {
        return this.iotSn;
    }

    public final int getLang() {
        return this.lang;
    }

    public final String getName() {
        return this.name;
    }

    public final int getSiren() {
        return this.siren;
    }

    public final String getSn() {
        return this.sn;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * isSos holds an int, not a boolean, despite its prefix. Its setter is setSos.
     */
    public final int isSos() {
        return this.isSos;
    }

    public final void setAlive(int alive) {
        this.alive = alive;
    }

    public final void setDelay(int delay) {
        this.delay = delay;
    }

    public final void setDid(int did) {
        this.did = did;
    }

    public final void setHasSelecxt(boolean hasSelecxt) {
        this.hasSelecxt = hasSelecxt;
    }

    public final void setIotSn(String iotSn) {
        Intrinsics.checkNotNullParameter(iotSn, "<set-?>");
        this.iotSn = iotSn;
    }

    public final void setLang(int lang) {
        this.lang = lang;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setSiren(int siren) {
        this.siren = siren;
    }

    public final void setSn(String sn) {
        Intrinsics.checkNotNullParameter(sn, "<set-?>");
        this.sn = sn;
    }

    public final void setSos(int isSos) {
        this.isSos = isSos;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
