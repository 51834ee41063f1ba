package com.evlevio.smarthome.viewer.constant;

/**
 * Result codes of the SDK requests. SUCCESS is 0; the SDK's own failures are negative; the
 * account and device codes the server answers are positive (2002, wrong verification code, is
 * compared as a literal by its callers and stays out of this list).
 */
public enum ErrorEnum {
    SUCCESS(0),
    ERR(-1),
    ERR_PARAM(-2),
    ERR_TRYAGAIN(-3),
    ERR_EXIST(-4),
    ERR_FULL(-5),
    ERR_CLOSE(-6),
    TIME_OUT(-7),
    ERR_SPEAK_LIMIT(-8),
    VIDEO_NO_DATA(-9),
    USER_ACCOUNT_PWD_ERR(2001),
    VERIFICATION_CODE_NOT_EXIST(2003),
    ACCOUNT_NOT_EXIST(2004),
    ACCOUNT_IS_EXIST(2005),
    ACCOUNT_FORMAT_ERR(2006),
    ACCOUNT_FORBIDDEN(2007),
    SMS_CODE_FREQUENT(2008),
    SMS_SEND_FREQUENCY_LIMIT_ERR(2009),
    UTOKEN_NOT_EXIST(2010),
    TOKEN_INVALID(2011),
    ERR_UTOKEN_OVERDUE(2012),
    DEVICEID_NOT_EXIST(3001),
    DEVICE_IS_IN_GROUP(3002),
    GROUPNOTHERE(3003),
    DEVICE_NOT_REMOVE(3004);

    private int value;

    ErrorEnum(int value) {
        this.value = value;
    }

    public int intValue() {
        return this.value;
    }

    /**
     * Returns null for a code that is not in the list.
     */
    public static ErrorEnum valueOfInt(int value) {
        for (ErrorEnum item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
