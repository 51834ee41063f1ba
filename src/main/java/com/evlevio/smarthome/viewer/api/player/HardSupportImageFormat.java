/*
 * Collects integer color-format codes as static int constants, grouped by the vendor prefix in
 * their names; the class holds no state and its private constructor leaves INSTANCE as its only
 * object.
 */
package com.evlevio.smarthome.viewer.api.player;

public final class HardSupportImageFormat {

    public final static HardSupportImageFormat INSTANCE = new HardSupportImageFormat();


    /**
     * Within each group, one large base value is ORed with a small number, and the small number
     * alone tells the constants of that group apart.
     */
    public final static int COLOR_SEC_FormatNV12Tiled = 2143289344 | 2;
    public final static int COLOR_SEC_FormatNV12TPhysicalAddress = 2130706432 | 1;
    public static final int COLOR_SEC_FormatNV12LPhysicalAddress = 2130706432 | 2;
    public static final int COLOR_SEC_FormatNV12LVirtualAddress = 2130706432 | 3;
    public static final int COLOR_SEC_FormatNV21LPhysicalAddress = 2130706432 | 16;
    public static final int COLOR_SEC_FormatNV21Linear = 2130706432 | 17;
    public static final int COLOR_TI_FormatYUV420PackedSemiPlanar = 2130706432 | 256;

    public static final int COLOR_QCOM_FormatYUV420PackedSemiPlanar64x32Tile2m8ka = 2141391872 | 3;
    public static final int COLOR_QCOM_FormatYUV420PackedSemiPlanar16m2ka = 2141391872 | 2;
    public static final int COLOR_QCOM_FormatYVU420PackedSemiPlanar32m4ka = 2141391872 | 1;
    public static final int COLOR_QCOM_FORMATYUV420PackedSemiPlanar32m = 2141391872 | 4;
    public static final int COLOR_QCOM_FORMATYUV420PackedSemiPlanar32mMultiView = 2141391872 | 5;


    public static final int COLOR_INTEL_FormatYUV420PackedSemiPlanar = 2141195776;

    public static final int COLOR_INTEL_FormatYUV420PackedSemiPlanar_Tiled = 2141196032;

    /**
     * Private, so INSTANCE is the only object; callers read the static values directly and need no
     * instance.
     */
    private HardSupportImageFormat() {
    }
}
