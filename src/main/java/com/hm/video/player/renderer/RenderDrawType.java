/*
 * Selects which shader path draws frames, and each constant carries an int code from getType. Here
 * the codes equal the declaration ordinals 0 to 2, but callers should still read getType rather
 * than ordinal.
 */
package com.hm.video.player.renderer;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RenderDrawType {

    //  使用OES 着色器
    USE_OES(0),

    // 指定420p 着色器
    USE_420P(1),

    // 指定nv21 #nv12 着色器
    USE_420SP(2);


    private static final EnumEntries<RenderDrawType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    RenderDrawType(int type) {
        this.type = type;
    }

    public static EnumEntries<RenderDrawType> getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return type;
    }
}
