/*
 * Maps each payment method to the int code returned by getValue. The codes have gaps (6, 7, 10 and
 * others are unused, COUPON is 100), so the ordinal cannot stand in for the code, and nothing in
 * this enum converts a code back to a constant.
 */
package com.evlevio.smarthome.viewer.constant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PayModeTypeEnum {
    /** 未知 */
    UNKNOWN(0),
    /** alipay.trade.app.pay（支付宝） */
    ALIPAY(1),
    /** wxpay（微信支付） */
    WEIXIN(2),
    /** paypal */
    PAYPAL(3),
    /** google支付 */
    GOOGLE(4),
    /** 苹果支付 */
    IOSPAY(5),
    /** 第三方Payssion支付 */
    PAYSSION(8),
    /** zarinpal */
    ZARINPAL(9),
    /** 支付宝公众号支付（alipay_jsapi） */
    H5ALIPAY(11),
    /** 微信公众号支付（wxpay_jsapi） */
    H5WEIXIN(22),
    /** 优惠券 */
    COUPON(100)
    ;

    public static EnumEntries<PayModeTypeEnum> getEntries() {
        return $ENTRIES;
    }

    private static final /* synthetic */ EnumEntries $ENTRIES =
            EnumEntriesKt.enumEntries(values());
    private final int value;

    PayModeTypeEnum(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
