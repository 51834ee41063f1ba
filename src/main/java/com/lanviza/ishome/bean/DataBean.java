/*
 * Payload holding a list of pay strings and a list of ClassifyBean entries. Both lists are checked
 * non-null in the constructor and in the setters, but empty lists are allowed. The getters return
 * the stored list objects themselves, so edits made through them change this bean.
 */
package com.lanviza.ishome.bean;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DataBean {

    private List<String> pay;
    private List<ClassifyBean> classify;

    public DataBean(List<String> pay, List<ClassifyBean> classify) {
        Intrinsics.checkNotNullParameter(pay, "pay");
        Intrinsics.checkNotNullParameter(classify, "classify");
        this.pay = pay;
        this.classify = classify;
    }

    public final List<ClassifyBean> getClassify() {
        return classify;
    }

    public final List<String> getPay() {
        return pay;
    }

    public final void setClassify(List<ClassifyBean> classify) {
        Intrinsics.checkNotNullParameter(classify, "<set-?>");
        this.classify = classify;
    }

    public final void setPay(List<String> pay) {
        Intrinsics.checkNotNullParameter(pay, "<set-?>");
        this.pay = pay;
    }

}
