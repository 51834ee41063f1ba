/*
 * Pairs a time String with a content String, and this class's constructor and setters keep both
 * non-null.
 */
package com.lanviza.ishome.bean;

import kotlin.jvm.internal.Intrinsics;

public final class TestHistoryBean {
    private String content;
    private String time;

    /**
     * Time comes before content, and both are Strings, so a swap compiles. Both go through checkNotNullParameter.
     */
    public TestHistoryBean(String time, String content) {
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(content, "content");
        this.time = time;
        this.content = content;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getTime() {
        return this.time;
    }

    /**
     * A null argument throws before the assignment, so the earlier content survives a failed call;
     * setTime works the same way.
     */
    public final void setContent(String content) {
        Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }

    public final void setTime(String time) {
        Intrinsics.checkNotNullParameter(time, "<set-?>");
        this.time = time;
    }
}
