/*
 * Pairs the two camera control modes with the int codes 0 and 1; getType returns the code, and
 * Companion.valueOfInt maps a code back to a mode.
 */
package com.hm.pass.constant;

public enum CameraControlTypeEnum {
    /**
     * 显示所有方向控制
     */
    HM_VIEWER_CAMCONTROL_ALL(0),

    /**
     * 使用ptz  0:停止  1-8：上,下，左，右，左上，右上，左下，右下
     */
    HM_VIEWER_CAMCONTROL_SPLIT(1);

    public static final Companion Companion = new Companion();

    CameraControlTypeEnum(int type) {
        this.type = type;
    }

    private final int type;

    public final int getType() {
        return type;
    }

    public static final class Companion {
        private Companion() {
        }

        public final CameraControlTypeEnum valueOfInt(int type){
            switch (type){
                // default shares the case 0 branch, so any unknown code, say 5 or -1, yields
                // HM_VIEWER_CAMCONTROL_ALL instead of throwing.
                default:
                case 0:
                    return HM_VIEWER_CAMCONTROL_ALL;
                case 1:
                    return HM_VIEWER_CAMCONTROL_SPLIT;
            }
        }
    }
}
