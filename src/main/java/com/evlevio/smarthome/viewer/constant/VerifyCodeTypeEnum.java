/*
 * Enumerates the purposes a verification code is requested for, pairing each constant with an int
 * code that valueOfInt reverses.
 */
package com.evlevio.smarthome.viewer.constant;

@SuppressWarnings("ALL")
public enum VerifyCodeTypeEnum {
    UNKNOWN(-1),
    REGIST(0) ,//注册
    RESETPSWD(1),//重置密码
    BIND(2),//绑定
    LOGIN(3),//登录
    BIND_ACCOUNT(8);//绑定账户

    private int value;

    VerifyCodeTypeEnum(int value) {
        this.value = value;
    }

    public static VerifyCodeTypeEnum valueOfInt(int _value) {
        switch (_value) {
            case 0:
                return REGIST;
            case 1:
                return RESETPSWD;
            case 2:
                return BIND;
            case 3:
                return LOGIN;
            case 8:
                return BIND_ACCOUNT;
            // Codes 4 to 7 have no constant, so they return UNKNOWN, as do -1 and any other
            // unlisted value.
            default:
                return UNKNOWN;
        }
    }

    public int intValue() {
        return this.value;
    }
}
