/*
 * Holds two strings, uid and clientCode, both required to be non-null by Kotlin's
 * Intrinsics.checkNotNullParameter in the constructor and in each setter.
 */
package com.lanviza.ishome.bean.boxiot;

import kotlin.jvm.internal.Intrinsics;

public final class MqttHeart {

    private String clientCode;

    private String uid;

    /**
     * uid comes first in the parameter list, and since both are Strings, swapped arguments compile
     * without error.
     */
    public MqttHeart(String uid, String clientCode) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(clientCode, "clientCode");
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
        Intrinsics.checkNotNullParameter(clientCode, "<set-?>");
        this.clientCode = clientCode;
    }

    public final void setUid(String uid) {
        Intrinsics.checkNotNullParameter(uid, "<set-?>");
        this.uid = uid;
    }
}
