/*
 * Holds a reply made of a code, a description and a traceId as strings, with a DataBean payload
 * that carries the pay list and the ClassifyBean list. Each of the four fields is checked non-null
 * at construction and in its setter, so a caller can chain getData().getClassify() without a null
 * guard on the way.
 */
package com.lanviza.ishome.bean;

import kotlin.jvm.internal.Intrinsics;

public final class CloudChargeBean {

    private String code;
    private DataBean data;
    private String desc;
    /**
     * traceId is stored and returned unchanged; no method here reads or parses it.
     */
    private String traceId;

    public CloudChargeBean(String code, DataBean data, String desc, String traceId) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(desc, "desc");
        Intrinsics.checkNotNullParameter(traceId, "traceId");
        this.code = code;
        this.data = data;
        this.desc = desc;
        this.traceId = traceId;
    }

    public final String getCode() {
        return code;
    }

    public final DataBean getData() {
        return data;
    }

    public final String getDesc() {
        return desc;
    }

    public final String getTraceId() {
        return traceId;
    }

    public final void setCode(String code) {
        Intrinsics.checkNotNullParameter(code, "<set-?>");
        this.code = code;
    }

    public final void setData(DataBean data) {
        Intrinsics.checkNotNullParameter(data, "<set-?>");
        this.data = data;
    }

    public final void setDesc(String desc) {
        Intrinsics.checkNotNullParameter(desc, "<set-?>");
        this.desc = desc;
    }

    public final void setTraceId(String traceId) {
        Intrinsics.checkNotNullParameter(traceId, "<set-?>");
        this.traceId = traceId;
    }

}
