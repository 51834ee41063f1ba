/*
 * Hashes a string with SHA-1 and returns the 20-byte digest as 40 lowercase hex characters, or
 * null if hashing fails.
 */
package com.lanviza.ishome.util;

import java.security.MessageDigest;

public abstract class DigestUtils {
    // 计算SHA-1摘要
    public static String sha1Hex(String password) {
        try {
            // 获取SHA-1的MessageDigest实例
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            // 对字节数组进行摘要处理
            byte[] bytes = digest.digest(password.getBytes());
            // 构建16进制字符串
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // %02x prints each byte as two digits and shows negative bytes as their unsigned
                // value, so -1 becomes ff.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
