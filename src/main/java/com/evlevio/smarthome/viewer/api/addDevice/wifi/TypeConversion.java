package com.evlevio.smarthome.viewer.api.addDevice.wifi;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Conversions between text, bytes and hex used on the Bluetooth link.
 */
public final class TypeConversion {

    private TypeConversion() {
    }

    /**
     * The UTF-8 bytes of the text; null gives an empty array.
     */
    public static byte[] stringToByteArray(String str) {
        if (str == null) {
            return new byte[0];
        }
        return str.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Upper-case hex of the first length bytes, two digits a byte, e.g. {0x66, 0x01} gives "6601".
     */
    public static String bytes2HexString(byte[] b, int length) {
        StringBuilder builder = new StringBuilder();
        if (b == null) {
            return "";
        }
        int count = Math.min(length, b.length);
        for (int i = 0; i < count; i++) {
            builder.append(String.format(Locale.US, "%02X", b[i] & 0xFF));
        }
        return builder.toString();
    }
}
