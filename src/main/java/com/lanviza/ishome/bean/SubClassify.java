/*
 * Describes one classification entry: five String fields plus a list of CommodityItem3Beann items,
 * all of which the constructor and every setter require to be non-null.
 */
package com.lanviza.ishome.bean;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every field is a String, including selected. Each one goes through checkNotNullParameter in both the constructor
 * and the setters.
 */
public final class SubClassify {
    private String color;
    private List<CommodityItem3Beann> commodityItem;
    private String id;
    private String name;
    /**
     * selected is held as text, not a boolean, so any flag meaning depends on how callers compare
     * the string.
     */
    private String selected;
    private String type;

    /**
     * The parameter order (color, id, name, selected, type, commodityItem) differs from the field
     * declaration order. The five Strings are interchangeable at compile time, so a misordered
     * call still compiles.
     */
    public SubClassify(String color, String id, String name, String selected, String type, List<CommodityItem3Beann> commodityItem) {
        Intrinsics.checkNotNullParameter(color, "color");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(selected, "selected");
        Intrinsics.checkNotNullParameter(type, "type");
        // All six checks run before any assignment, so a single null argument throws and no field
        // is set.
        Intrinsics.checkNotNullParameter(commodityItem, "commodityItem");
        this.color = color;
        this.id = id;
        this.name = name;
        this.selected = selected;
        this.type = type;
        this.commodityItem = commodityItem;
    }

    public final String getColor() {
        return this.color;
    }

    /**
     * Returns the same List reference that was passed in, since no copy is made here, so edits
     * made through either reference show up in this object.
     */
    public final List<CommodityItem3Beann> getCommodityItem() {
        return this.commodityItem;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSelected() {
        return this.selected;
    }

    public final String getType() {
        return this.type;
    }

    public final void setColor(String color) {
        Intrinsics.checkNotNullParameter(color, "<set-?>");
        this.color = color;
    }

    /**
     * Only the list reference itself is checked; null elements inside the list pass through.
     */
    public final void setCommodityItem(List<CommodityItem3Beann> commodityItem) {
        Intrinsics.checkNotNullParameter(commodityItem, "<set-?>");
        this.commodityItem = commodityItem;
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

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }
}
