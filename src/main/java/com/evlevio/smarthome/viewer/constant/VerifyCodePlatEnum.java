/*
 * Enumerates verification-code delivery platforms; each carries an int code that intValue returns
 * and valueOfInt maps back to the constant.
 */
package com.evlevio.smarthome.viewer.constant;

@SuppressWarnings("ALL")
public enum VerifyCodePlatEnum {
    UNKNOWN(-1),
    NOUSE(0),//不需验证码
    MOBSDK(1),//mob sdk
    ZJSDK(2),//政务sdk
    EMAILSDK(3),//邮箱服务端发送
    AUTO(0xFF);//自动选择合适平台发送


    private int value;

    VerifyCodePlatEnum(int _value) {
        this.value = _value;
    }

    public static VerifyCodePlatEnum valueOfInt(int _value) {
        switch (_value) {
            case 0:
                return NOUSE;
            case 1:
                return MOBSDK;
            case 2:
                return ZJSDK;
            case 3:
                return EMAILSDK;
            case 0xFF:
                return AUTO;
            // Unlisted codes fall to UNKNOWN, including -1 itself; for example 4 or 254 gives
            // UNKNOWN, while 255 (0xFF) gives AUTO.
            default:
                return UNKNOWN;
        }
    }

    public int intValue() {
        return this.value;
    }
}
