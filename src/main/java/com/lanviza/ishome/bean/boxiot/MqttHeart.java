package com.lanviza.ishome.bean.boxiot;

import t8.l_2;

public final class MqttHeart {

    private String clientCode;

    private String uid;

    /**
     * Arguments are uid then clientCode, the reverse of field order. Both are Strings, so a swap
     * still compiles.
     */
    public MqttHeart(String uid, String clientCode) {
        l_2.f(uid, "uid");
        l_2.f(clientCode, "clientCode");
        this.uid = uid;
        this.clientCode = clientCode;
    }

    public final String getClientCode() {
        return clientCode;
    }

    public final String getUid() {
        return uid;
    }

    public final void setClientCode(String clientCode) {
        l_2.f(clientCode, "<set-?>");
        this.clientCode = clientCode;
    }

    public final void setUid(String uid) {
        l_2.f(uid, "<set-?>");
        this.uid = uid;
    }
}
