/*
 * Mutable record of six fields: five ints (did, delay, siren, lang, result) and one String, name,
 * which is the only value null-checked. It carries a subset of IOTChildInfo's fields plus result,
 * and no code here converts between the two.
 */
package com.lanviza.ishome.bean.iot;

import kotlin.jvm.internal.Intrinsics;

public final class IOTChildInfonfoSet {
    private int delay;
    private int did;
    private int lang;
    private String name;
    private int result;
    private int siren;

    /**
     * Parameter order is did, delay, siren, name, lang, result. Since five of the six are int, the
     * compiler does not catch swapped int arguments.
     */
    public IOTChildInfonfoSet(int did, int delay, int siren, String name, int lang, int result) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.did = did;
        this.delay = delay;
        this.siren = siren;
        this.name = name;
        this.lang = lang;
        this.result = result;
    }

    public final int getDelay() {
        return this.delay;
    }

    public final int getDid() {
        return this.did;
    }

    public final int getLang() {
        return this.lang;
    }

    public final String getName() {
        return this.name;
    }

    public final int getResult() {
        return this.result;
    }

    public final int getSiren() {
        return this.siren;
    }

    public final void setDelay(int delay) {
        this.delay = delay;
    }

    public final void setDid(int did) {
        this.did = did;
    }

    public final void setLang(int lang) {
        this.lang = lang;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setResult(int result) {
        this.result = result;
    }

    public final void setSiren(int siren) {
        this.siren = siren;
    }
}
