package com.lanviza.ishome.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class StringUtils {
    private static final Pattern EMAIL_PATTERN = Pattern.compile("[A-Z0-9a-z_]{1}[A-Z0-9a-z_.\\-]{0,44}@([A-Za-z0-9\\-]+[.])+[A-Za-z]{2,24}");

    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (isEmojiCharacter(codePoint, source, i)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isEmojiCharacter(char c, String str, int idx) {
        if (c >= 0xD800 && c <= 0xDBFF) {
            if (str.length() > 1 && idx < str.length() - 1) {
                char ls = str.charAt(idx + 1);
                int uc = ((c - 0xD800) * 0x400) + (ls - 0xDC00) + 0x10000;
                if (uc >= 0x1D000 && uc <= 0x1F77F) {
                    return true;
                }
                return false;
            } else {
                return false;
            }
        } else {
            if (c >= 0x2100 && c <= 0x27FF && c!=0x263B) {
                return true;
            }
            if (c >= 0x2B05 && c <= 0x2B07) {
                return true;
            }
            if (c >= 0x2934 && c <= 0x2935) {
                return true;
            }
            if (c >= 0x3297 && c <= 0x3299) {
                return true;
            }
            if (c == 0xA9 || c == 0xAE || c == 0x303D || c == 0x3030
                    || c == 0x2B55 || c == 0x2B1C || c == 0x2B1B
                    || c == 0x2B50||c==0x231A) {
                return true;
            }
            if (str.length() > 1 && idx < str.length() - 1 &&
                    str.charAt(idx + 1) == 0x20E3) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMobileOrPhone(String account) {
        if (TextUtils.isEmpty(account)) {
            return false;
        }
        return AppConstants.PAY_PARAMS_PATTERN.matcher(account).matches() || AppConstants.BIND_PARAMS_PATTERN.matcher(account).matches();
    }

    /**
     * 判断是否包含中文
     *
     * @param str
     * @return
     */
    public static boolean containsChinese(String str) {
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * 验证邮箱
     *
     * @param email
     * @return
     */
    public static boolean isValidEmail(String email) {
        boolean result = false;
        if (email != null && email.trim().length() != 0) {
            Matcher matcher = EMAIL_PATTERN.matcher(email);
            boolean verified = matcher.matches();
            boolean containsChinese = containsChinese(email);
            if (verified && (!containsChinese)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 判断是否为表情符号(包括Emoji表情在另一平面上)
     *
     * @param data
     * @return
     */
    public static boolean hasEmojiOrSymbol(String data) {
        return containsEmoji(data) || containsNonBmpChars(data);
    }

    /**
     * 判断是否有 Unicode 扩展平面区字符（U+10000~U+10FFFF）
     */
    public static boolean containsNonBmpChars(String data) {
        Pattern pattern = Pattern.compile("[^\\u0000-\\uFFFF]");
        Matcher matcher = pattern.matcher(data);
        return matcher.find();
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || "".equals(str);
    }

    public static boolean isDigitsOnly(String str) {
        String regex = "^[0-9]+$";
        return str.matches(regex);
    }


  public static boolean isValidIdFormat(String appId) {
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
       return AppConstants.PASSWORD_PATTERN.matcher(appId).matches();
    }

    public static int toInt(Object param) {
        if (param == null) {
            return 0;
        }
        return parseIntOrDefault(param.toString(), 0);
    }

    public static int parseIntOrDefault(String data, int def) {
        try {
            return Integer.parseInt(data.replace("+", ""));
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * A device name the server does not take: one with emoji or other characters outside the
     * basic plane.
     */
    public static boolean isInvalid(String name) {
        return name != null && hasEmojiOrSymbol(name);
    }
}
