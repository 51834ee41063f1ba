/*
 * Describes one classification entry: an id, a name, a selected flag and a type, all held as
 * strings, plus a list of SubClassify children. Every field passes a non-null check in the
 * constructor and in its setter, so a null string or list throws instead of being stored. An empty
 * list is accepted.
 */
package com.lanviza.ishome.bean;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ClassifyBean {

    private String id;
    private String name;
    /**
     * selected is a String, not a boolean, so what counts as selected depends on the text the
     * caller stores.
     */
    private String selected;
    private String type;
    private List<SubClassify> subclassify;

    public ClassifyBean(String id, String name, String selected, String type, List<SubClassify> subclassify) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(selected, "selected");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(subclassify, "subclassify");
        this.id = id;
        this.name = name;
        this.selected = selected;
        this.type = type;
        this.subclassify = subclassify;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getSelected() {
        return selected;
    }

    /**
     * Returns the stored list object itself, so changes a caller makes through it show up in this
     * bean.
     */
    public final List<SubClassify> getSubclassify() {
        return subclassify;
    }

    public final String getType() {
        return type;
    }

    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setSelected(String selected) {
        Intrinsics.checkNotNullParameter(selected, "<set-?>");
        this.selected = selected;
    }

    public final void setSubclassify(List<SubClassify> subclassify) {
        Intrinsics.checkNotNullParameter(subclassify, "<set-?>");
        this.subclassify = subclassify;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

}
