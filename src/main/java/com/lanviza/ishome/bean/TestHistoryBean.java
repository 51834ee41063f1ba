package com.lanviza.ishome.bean;

import t8.l_2;

public final class TestHistoryBean {
    private String content;
    private String time;

    /**
     * Time comes before content, and both are Strings, so a swap compiles. Both go through l_2.f.
     */
    public TestHistoryBean(String time, String content) {
        l_2.f(time, "time");
        l_2.f(content, "content");
        this.time = time;
        this.content = content;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getTime() {
        return this.time;
    }

    public final void setContent(String content) {
        l_2.f(content, "<set-?>");
        this.content = content;
    }

    public final void setTime(String time) {
        l_2.f(time, "<set-?>");
        this.time = time;
    }
}
