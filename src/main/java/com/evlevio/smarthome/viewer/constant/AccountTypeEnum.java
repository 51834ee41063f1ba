/*
 * Account type constants, each carrying an int code read through intValue; the static valueOfInt
 * turns a raw code back into a constant. Every constant except UNKNOWN has a case, so the round
 * trip holds, and codes without a case return UNKNOWN.
 */
package com.evlevio.smarthome.viewer.constant;

public enum AccountTypeEnum {
  UNKNOWN(-1),
  EMAIL(1),
  PHONE(2),
  ALIPAY(3),
  WEIXIN(4),
  QQ(5),
  SFZ(6),
  TAOBAO(7),
  FB(8),
  TWITER(9),
  GOOGLE(10),
  WEIBO(11),
  APPLE(13),
  WECHAT_PLATFORM(14),
  BAIDU(15),
  WXUNIONID(16),
  PHONE_ID(17),
  USRMNG(20),
  FACTORYMNG(21),
  VOICEBOX(22),
  DEFAULT(99),
  PLATFORM_VERIFICATION(100),
  MSP(101),
  BMS(102),
  VMS(103),

  ;

  private int value = 0;

  private AccountTypeEnum(int value) {
    this.value = value;
  }

  public int intValue() {
    return this.value;
  }

  /**
   * Codes are sparse: 12, 18, 19, 23 to 98, anything past 103 and all negatives have no case. So
   * valueOfInt(12) returns UNKNOWN, while valueOfInt(13) returns APPLE.
   */
  public static AccountTypeEnum valueOfInt(int type) {

    switch (type) {
      case 1:
        return EMAIL;
      case 2:
        return PHONE;
      case 3:
        return ALIPAY;
      case 4:
        return WEIXIN;
      case 5:
        return QQ;
      case 6:
        return SFZ;
      case 7:
        return TAOBAO;
      case 8:
        return FB;
      case 9:
        return TWITER;
      case 10:
        return GOOGLE;
      case 11:
        return WEIBO;

      case 13:
        return APPLE;
      case 14:
        return WECHAT_PLATFORM;
      case 15:
        return BAIDU;
      case 16:
        return WXUNIONID;
      case 17:
        return PHONE_ID;

      case 20:
        return USRMNG;
      case 21:
        return FACTORYMNG;
      case 22:
        return VOICEBOX;

      case 99:
        return DEFAULT;

      case 100:
        return PLATFORM_VERIFICATION;
      case 101:
        return MSP;
      case 102:
        return BMS;
      case 103:
        return VMS;
    }

    // Also reached for -1, so UNKNOWN's own code maps back to UNKNOWN.
    return UNKNOWN;
  }
}
