/*
 * Bundles a title and a content string with an ExtrasBean that holds a uid, serial, app code and
 * address, so one object carries both the text and its attached fields. No field is derived from
 * another, and each setter replaces one field alone.
 */
package com.lanviza.ishome.bean.boxiot;

import kotlin.jvm.internal.Intrinsics;

/**
 * title, content and extras all go through checkNotNullParameter, both in the constructor and in their setters.
 */
public final class IotEventBean {

    private String content;

    private ExtrasBean extras;

    private String title;

    public IotEventBean(String title, String content, ExtrasBean extras) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(extras, "extras");
        this.title = title;
        this.content = content;
        this.extras = extras;
    }

    public final String getContent() {
        return content;
    }

    /**
     * Returns the held ExtrasBean itself, so setting fields on it changes this event's extras too.
     */
    public final ExtrasBean getExtras() {
        return extras;
    }

    public final String getTitle() {
        return title;
    }

    public final void setContent(String content) {
        Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }

    /**
     * A null extras throws here, and the old ExtrasBean is kept.
     */
    public final void setExtras(ExtrasBean extras) {
        Intrinsics.checkNotNullParameter(extras, "<set-?>");
        this.extras = extras;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }
}
