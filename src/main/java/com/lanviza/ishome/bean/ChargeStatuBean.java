/*
 * Wraps a status reply as a code string, a description and a nested ChargeDataStatuBean payload.
 * All three fields are checked non-null by the constructor and by each setter through
 * Intrinsics.checkNotNullParameter, which throws on null. When a setter throws, the previous value
 * stays in place.
 */
package com.lanviza.ishome.bean;

import kotlin.jvm.internal.Intrinsics;

public final class ChargeStatuBean {

    private String code;
    private String desc;
    private ChargeDataStatuBean data;

    /**
     * code is held as a String, so callers compare it as text, not as a number.
     */
    public ChargeStatuBean(String code, String desc, ChargeDataStatuBean data) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(desc, "desc");
        Intrinsics.checkNotNullParameter(data, "data");
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public final String getCode() {
        return code;
    }

    public final ChargeDataStatuBean getData() {
        return data;
    }

    public final String getDesc() {
        return desc;
    }

    public final void setCode(String code) {
        Intrinsics.checkNotNullParameter(code, "<set-?>");
        this.code = code;
    }

    public final void setData(ChargeDataStatuBean data) {
        Intrinsics.checkNotNullParameter(data, "<set-?>");
        this.data = data;
    }

    public final void setDesc(String desc) {
        Intrinsics.checkNotNullParameter(desc, "<set-?>");
        this.desc = desc;
    }

}
