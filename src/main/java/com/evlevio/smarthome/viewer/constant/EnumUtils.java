/*
 * Singleton holding reverse lookups from integer codes to ChargePackageTypeEnum and
 * PayModeTypeEnum. Callers go through INSTANCE because the constructor is private.
 */
package com.evlevio.smarthome.viewer.constant;

public final class EnumUtils {
    public static final EnumUtils INSTANCE = new EnumUtils();

    private EnumUtils() {
    }

    /**
     * The nested conditional tests 0 first, then each listed code in turn, and the first match
     * returns its constant. So 14 gives SMS, while 0, 13, 24, negatives and any code above 30 give
     * UNKNOWN.
     */
    public final ChargePackageTypeEnum chargePckTypeOfInt(int type) {
        return type != 0 ? type != 22 ? type != 23 ? type != 25 ? type != 26 ? type != 27 ? type != 28 ? type != 29 ? type != 30 ? type != 1 ? type != 2 ? type != 3 ? type != 4 ? type != 5 ? type != 6 ? type != 7 ? type != 8 ? type != 9 ? type != 10 ? type != 11 ? type != 12 ? type != 14 ? ChargePackageTypeEnum.UNKNOWN : ChargePackageTypeEnum.SMS : ChargePackageTypeEnum.REGULAR_REMINDER : ChargePackageTypeEnum.GESTURE_CALL : ChargePackageTypeEnum.FACE_RECOGNITION : ChargePackageTypeEnum.FACE_DETECTION : ChargePackageTypeEnum.FLOW_STATISTICS : ChargePackageTypeEnum.STAY_REMINDER : ChargePackageTypeEnum.ZONE_LEAVE : ChargePackageTypeEnum.ZONE_ENTER : ChargePackageTypeEnum.SQUIRREL_RECOGNITION : ChargePackageTypeEnum.BIRD_RECOGNITION : ChargePackageTypeEnum.DAY_CLOUD : ChargePackageTypeEnum.EVENT_CLOUD : ChargePackageTypeEnum.ALBUM_PETS : ChargePackageTypeEnum.ALBUM_KIDS : ChargePackageTypeEnum.ALBUM_OLD_MAN : ChargePackageTypeEnum.ALBUM_NORMAL : ChargePackageTypeEnum.DOOR : ChargePackageTypeEnum.DELETE_AD : ChargePackageTypeEnum.GOOLE_HOME : ChargePackageTypeEnum.ALEXA : ChargePackageTypeEnum.UNKNOWN;
    }

    /**
     * Same pattern: codes 1 to 5, 8, 9, 11, 22 and 100 each return their own constant. Code 0, 6,
     * 7 and any other code give UNKNOWN.
     */
    public final PayModeTypeEnum payModeOfInt(int type) {
        return type != 0 ? type != 1 ? type != 2 ? type != 3 ? type != 4 ? type != 5 ? type != 8 ? type != 9 ? type != 11 ? type != 22 ? type != 100 ? PayModeTypeEnum.UNKNOWN : PayModeTypeEnum.COUPON : PayModeTypeEnum.H5WEIXIN : PayModeTypeEnum.H5ALIPAY : PayModeTypeEnum.ZARINPAL : PayModeTypeEnum.PAYSSION : PayModeTypeEnum.IOSPAY : PayModeTypeEnum.GOOGLE : PayModeTypeEnum.PAYPAL : PayModeTypeEnum.WEIXIN : PayModeTypeEnum.ALIPAY : PayModeTypeEnum.UNKNOWN;
    }
}
