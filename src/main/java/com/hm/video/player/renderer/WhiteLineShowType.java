/*
 * Bit flags for the four edges that combine with bitwise OR. A check such as (mask & LEFT_LINE) !=
 * 0 tests a single edge.
 */
package com.hm.video.player.renderer;

public final class WhiteLineShowType {

    public static final int NONE = 0;
    public static final int TOP_LINE = 1 << 0;
    public static final int BOTTOM_LINE = 1 << 1;
    public static final int LEFT_LINE = 1 << 2;
    public static final int RIGHT_LINE = 1 << 3;
    /**
     * 1 | 2 | 4 | 8 gives 15, so all four edge bits are set.
     */
    public static final int ALL_LINE = TOP_LINE | BOTTOM_LINE | LEFT_LINE | RIGHT_LINE;
    public static final WhiteLineShowType INSTANCE = new WhiteLineShowType();

    private WhiteLineShowType() {

    }
}
