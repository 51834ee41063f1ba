/*
 * Integer codes for 3D gesture support, plus a translation from an incoming code; the
 * SOURCE-retained IntDef lets lint check annotated ints, and nothing is checked at run time.
 */
package com.evlevio.smarthome.viewer.constant;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ThreeDGestureType {

    private ThreeDGestureType() {
    }

    @IntDef({NONSUPPORT, THREE_D_CENTER, THREE_D_POSITION})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ThreeDType {
    }

    public static final ThreeDGestureType INSTANCE = new ThreeDGestureType();
    public static final int NONSUPPORT = 0;//不支持3D手势
    public static final int THREE_D_CENTER = 1;//支持3D手势中心模式
    public static final int THREE_D_POSITION = 2;//支持3D手势定位模式

    // 1 and 2 map crosswise
    public static final int getThreeDType(int threeDType) {
        // Example: input 1 returns 2, input 2 returns 1, and 0 returns 0.
        switch (threeDType) {
            case 0:
                return NONSUPPORT;
            case 1:
                return THREE_D_POSITION;
            case 2:
                return THREE_D_CENTER;
            // Any other input, such as 3, returns -1, which lies outside the IntDef set.
            default:
                return -1;
        }
    }
}
