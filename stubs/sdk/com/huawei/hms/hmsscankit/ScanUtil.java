/*
 * Stand-in for Huawei Scan Kit's com.huawei.hms.hmsscankit.ScanUtil, written from this app's call
 * sites only (decodeWithBitmap). It decodes the bitmap with the ZXing core library and answers the
 * codes found (an empty array when none is).
 */
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

public class ScanUtil {

    public static HmsScan[] decodeWithBitmap(Context context, Bitmap bitmap, HmsScanAnalyzerOptions options) {
        return decode(bitmap, null, options != null && options.photoMode);
    }

    /** formats null = every format ZXing reads. */
    static HmsScan[] decode(Bitmap bitmap, Collection<BarcodeFormat> formats, boolean tryHarder) {
        if (bitmap == null) {
            return new HmsScan[0];
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (formats != null) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        }
        if (tryHarder) {
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        }
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            Result result = new MultiFormatReader().decode(image, hints);
            return new HmsScan[]{new HmsScan(result.getText())};
        } catch (ReaderException e) {
            // ZXing's search for a code's corners misses about one in 200 of the codes a screen
            // shows square, which a phone's scanner reads: such a frame is read again as one code
            hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        }
        try {
            Result result = new MultiFormatReader().decode(image, hints);
            return new HmsScan[]{new HmsScan(result.getText())};
        } catch (ReaderException e) {
            return new HmsScan[0];
        }
    }
}
