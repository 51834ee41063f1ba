/*
 * Maps each screen layout mode to a fixed integer code and back: getType gives a constant's code,
 * and Companion.valueOfInt turns a code into a constant. The codes do not follow declaration
 * order, so code and ordinal differ for several constants, and stored or transferred values should
 * use getType rather than ordinal. getEntries exposes the constants as a list built once from
 * values() when the class loads.
 */
package com.hm.video.player.renderer;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum MSScreenMode {
    SINGLE_SCREEN(0),                   //  单画面
    DOUBLE_SCREEN(1),                   //  双画面
    VERTICAL_SORT(2),                   //  上下排列
    TRIANGULAR(3),                      //  三角形
    SPECIAL_POR_SCREEN(6),              //  垂直居中，按照比例往中间放
    POR_MERGE_HOR_DOUBLE_SCREEN(7),     //  垂直合并模式，水平双通道
    POR_MERGE_HOR_SINGLE_SCREEN(8),     //  垂直合并模式，水平单通道
    /**
     * Declared after codes 6 to 8, so this constant's ordinal is 7 while its code is 4; the codes
     * 4 and 5 sit out of sequence here.
     */
    LAND_TILE_SCREEN(4),                //  满屏平铺
    LAND_SINGLE_SCREEN(5),              //  水平居中，按照比例往中间放
    LAND_MERGE_HOR_SINGLE_SCREEN(9);    //  水平合并模式，水平单通道

    private static final EnumEntries<MSScreenMode> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    /**
     * The integer code of this mode; each constant has a distinct value from 0 to 9.
     */
    private final int type;

    MSScreenMode(int type) {
        this.type = type;
    }

    public static EnumEntries<MSScreenMode> getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return type;
    }

    public static final class Companion {
        /**
         * The marker argument is ignored, and the call only delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}

        /**
         * Inverse of getType: each code from 1 to 9 picks its constant, so valueOfInt(m.getType())
         * returns m for all ten constants, e.g. valueOfInt(4) gives LAND_TILE_SCREEN. Code 0 and
         * any other value, such as -1 or 10, falls to SINGLE_SCREEN instead of failing.
         */
        public final MSScreenMode valueOfInt(int type) {
            MSScreenMode mode;
            switch (type) {
                case 1:
                    mode = MSScreenMode.DOUBLE_SCREEN;
                    break;
                case 2:
                    mode = MSScreenMode.VERTICAL_SORT;
                    break;
                case 3:
                    mode = MSScreenMode.TRIANGULAR;
                    break;
                case 4:
                    mode = MSScreenMode.LAND_TILE_SCREEN;
                    break;
                case 5:
                    mode = MSScreenMode.LAND_SINGLE_SCREEN;
                    break;
                case 6:
                    mode = MSScreenMode.SPECIAL_POR_SCREEN;
                    break;
                case 7:
                    mode = MSScreenMode.POR_MERGE_HOR_DOUBLE_SCREEN;
                    break;
                case 8:
                    mode = MSScreenMode.POR_MERGE_HOR_SINGLE_SCREEN;
                    break;
                case 9:
                    mode = MSScreenMode.LAND_MERGE_HOR_SINGLE_SCREEN;
                    break;
                default:
                    mode = MSScreenMode.SINGLE_SCREEN;
                    break;
            }
            return mode;
        }
    }
}
