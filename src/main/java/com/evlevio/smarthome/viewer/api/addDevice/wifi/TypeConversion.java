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
    public static byte[] stringToByteArray(String text) {
        if (text == null) {
            return new byte[0];
        }
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Upper-case hex of the first length bytes, two digits a byte, e.g. {0x66, 0x01} gives "6601".
     */
    public static String bytes2HexString(byte[] bytes, int length) {
        StringBuilder builder = new StringBuilder();
        if (bytes == null) {
            return "";
        }
        int count = Math.min(length, bytes.length);
        for (int i = 0; i < count; i++) {
            builder.append(String.format(Locale.US, "%02X", bytes[i] & 0xFF));
        }
        return builder.toString();
    }
}
