/*
 * Pairs language codes with the int codes they carry and converts an int back to a constant. The
 * Traditional Chinese variants zh_TW, zh_HK and zh_MO all carry 3, so valueOfInt(3) returns zh_TW
 * and intValue cannot tell the three apart. An unmatched int, including any negative, yields en
 * rather than UNKNOWN; only 0 yields UNKNOWN.
 */
package com.evlevio.smarthome.viewer.constant;

public enum LanguageEnum {
    /** 未知 */
    UNKNOWN(0),
    /** 中文 */
    zh_CN(1),
    /** 英文 */
    en(2),
    /** 台湾繁体 */
    zh_TW(3),
    /** 香港繁体 */
    zh_HK(3),
    /** 正體中文(澳門) */
    zh_MO(3),
    /** 法语 */
    fr(4),
    /** 日语 */
    ja(5),
    /** 西班牙 */
    es(6),
    /** 韩语 */
    ko(7),
    /** 德语 */
    de(8),
    /** 意大利 */
    it(9),
    /** 俄语 */
    ru(10),
    /** 葡萄牙（葡萄牙） */
    pt(11),
    /** 越南 */
    vi(12),
    /** 泰国 */
    th(13),
    /** 土耳其 */
    tr(14),
    fa(15),
    pt_BR(17),
    ar(18),

    /**
     * IN carries 16 although declared after pt_BR (17) and ar (18), and the shared 3s shift
     * everything after zh_TW, so ordinal() is not the code: zh_HK has ordinal 4 but code 3.
     */
    IN(16),
    ;

    LanguageEnum(int value) {
        this.value = value;
    }

    private int value;

    public int intValue() {
        return this.value;
    }

    public static LanguageEnum valueOfInt(int value) {
        switch (value) {
            case 0:
                return UNKNOWN;
            case 1:
                return zh_CN;
            case 2:
                return en;
            case 3:
                return zh_TW;
            case 4:
                return fr;
            case 5:
                return ja;
            case 6:
                return es;
            case 7:
                return ko;
            case 8:
                return de;
            case 9:
                return it;
            case 10:
                return ru;
            case 11:
                return pt;
            case 12:
                return vi;
            case 13:
                return th;
            case 14:
                return tr;
            case 15:
                return fa;
            case 16:
                return IN;
            case 17:
                return pt_BR;
            case 18:
                return ar;
            default:
                return en;
        }
    }
}
