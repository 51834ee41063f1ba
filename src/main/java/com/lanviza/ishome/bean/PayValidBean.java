package com.lanviza.ishome.bean;

import java.io.Serializable;

/**
 * No constructor and no checkNotNullParameter calls, so every field starts null and any setter may put null back.
 * No serialVersionUID is declared, so adding or renaming a field changes the computed one, and
 * copies serialized before that change stop reading back.
 */
public final class PayValidBean implements Serializable {
    private String orderno;
    private String payedId;
    private String platform;

    public final String getOrderno() {
        return this.orderno;
    }

    public final String getPayedId() {
        return this.payedId;
    }

    public final String getPlatform() {
        return this.platform;
    }

    public final void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public final void setPayedId(String payedId) {
        this.payedId = payedId;
    }

    public final void setPlatform(String platform) {
        this.platform = platform;
    }
}
