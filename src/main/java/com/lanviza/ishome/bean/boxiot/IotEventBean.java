package com.lanviza.ishome.bean.boxiot;

import t8.l_2;

/**
 * title, content and extras all go through l_2.f, both in the constructor and in their setters.
 */
public final class IotEventBean {

    private String content;

    private ExtrasBean extras;

    private String title;

    public IotEventBean(String title, String content, ExtrasBean extras) {
        l_2.f(title, "title");
        l_2.f(content, "content");
        l_2.f(extras, "extras");
        this.title = title;
        this.content = content;
        this.extras = extras;
    }

    public final String getContent() {
        return content;
    }

    /**
     * Returns the held ExtrasBean, so setters called on it change this event.
     */
    public final ExtrasBean getExtras() {
        return extras;
    }

    public final String getTitle() {
        return title;
    }

    public final void setContent(String content) {
        l_2.f(content, "<set-?>");
        this.content = content;
    }

    public final void setExtras(ExtrasBean extras) {
        l_2.f(extras, "<set-?>");
        this.extras = extras;
    }

    public final void setTitle(String title) {
        l_2.f(title, "<set-?>");
        this.title = title;
    }
}
