/*
 * Builds the byte payload for a Bluetooth LE write, carrying ssid, password, bind code, time zone
 * ID and country code. It also supplies the service, write and notify UUIDs for two device
 * variants. getBleWriteData encodes each value in the shape getBleByteData produces: a length
 * byte, a type byte, then the converted content. It joins the segments in a fixed order and can
 * prepend one lead byte. The class holds no mutable state, and callers reach it through the
 * INSTANCE singleton.
 */
package com.evlevio.smarthome.viewer.util;

import com.hm.utils.HmLogUtils;

import java.util.Locale;
import java.util.TimeZone;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

public final class BleUtils {
    public static final BleUtils INSTANCE = new BleUtils();
    private static final String LT_READ_UUID = "0000fff2-0000-1000-8000-00805f9b34fb";

    private static final String LT_SERVICE_UUID = "0000fff0-0000-1000-8000-00805f9b34fb";

    private static final String LT_WRITE_UUID = "0000fff1-0000-1000-8000-00805f9b34fb";

    private static final String READ_UUID = "00002c10-0000-1000-8000-00805f9b34fb";

    private static final String SERVICE_UUID = "00002010-0000-1000-8000-00805f9b34fb";

    private static final String WRITE_UUID = "00002c11-0000-1000-8000-00805f9b34fb";

    private BleUtils() {
    }

    /**
     * The first byte is the UTF-8 byte count plus one, then comes the type byte, then the content
     * passed through ScanRecordUtil.bytesToHexByteArray. For "ab" with header 1 the prefix is 3,
     * 1. The cast keeps only the low 8 bits of the count. Any exception is logged and yields an
     * empty array.
     */
    public final byte[] getBleByteData(String origin, byte header) {
        Intrinsics.checkNotNullParameter(origin, "originData");
        byte[] result = new byte[0];
        try {
            try {
                byte[] contentArray = origin.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(contentArray, "getBytes(...)");
                if (contentArray == null) {
                    contentArray = new byte[0];
                }
                HmLogUtils.INSTANCE.d("BleUtils", "dataArray==:" + contentArray.length);
                contentArray = ArraysKt.plus(new byte[]{(byte) (contentArray.length + 1), header}, ScanRecordUtil.Companion.bytesToHexByteArray(contentArray));
                return contentArray;
            } catch (Exception ex) {
                HmLogUtils.INSTANCE.d("BleUtils", "e:" + ex.getMessage());
                return result;
            }
        } catch (Throwable ignored) {
        }
        return result;
    }

    public final byte[] getBleWriteData(String ssid, String pwd, String bindCode, boolean needsHeader) {
        Intrinsics.checkNotNullParameter(ssid, "ssid");
        Intrinsics.checkNotNullParameter(pwd, "pwd");
        Intrinsics.checkNotNullParameter(bindCode, "bindCode");
        String countryCode = Locale.getDefault().getCountry();
        if (countryCode == null) {
            countryCode = "CN";
        }
        byte[] ssidArray = getBleByteData(ssid, (byte)1);
        byte[] pwdArray = getBleByteData(pwd, (byte)2);
        byte[] bindCodeArray = getBleByteData(bindCode, (byte)3);
        String timeZoneId = TimeZone.getDefault().getID();
        // The length byte counts the characters of the zone ID plus one for the type byte 6, and
        // the segment is built inline in the same shape getBleByteData produces.
        byte[] timeZoneHeader = new byte[]{(byte) (timeZoneId.length() + 1), 6};
        ScanRecordUtil.Companion companion = ScanRecordUtil.Companion;
        byte[] timeZoneBytes = timeZoneId.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(timeZoneBytes, "getBytes(...)");
        byte[] timeZoneArray = ArraysKt.plus(timeZoneHeader, companion.bytesToHexByteArray(timeZoneBytes == null ? new byte[0] : timeZoneBytes));
        byte[] countryCodeArray = getBleByteData(countryCode, (byte)7);
        // Each segment carries its own type byte: ssid 1, password 2, bind code 3, time zone 6,
        // country code 7. The order of this concatenation fixes the layout of the whole payload.
        byte[] dataArray = ArraysKt.plus(ArraysKt.plus(ArraysKt.plus(ArraysKt.plus(ssidArray, pwdArray), bindCodeArray), timeZoneArray), countryCodeArray);
        HmLogUtils.INSTANCE.d("BleUtils", "dataArray:" + dataArray.length);
        if (needsHeader) {
            // With needsHeader set, the payload gains one leading byte of value 102, so its length
            // grows by one.
            dataArray = ArraysKt.plus(new byte[]{102}, dataArray);
            HmLogUtils.INSTANCE.d("BleUtils", "resultArray:" + dataArray.length);
        }

        return dataArray;
    }

    /**
     * isLt picks between two fixed UUID sets; passing the same flag to all three getters keeps the
     * service, write and notify UUIDs from one set.
     */
    public final String getNotifyUuid(boolean isLt) {
        return isLt ? LT_READ_UUID : READ_UUID;
    }

    public final String getServiceUuid(boolean isLt) {
        return isLt ? LT_SERVICE_UUID : SERVICE_UUID;
    }

    public final String getWriteUuid(boolean isLt) {
        return isLt ? LT_WRITE_UUID : WRITE_UUID;
    }
}
