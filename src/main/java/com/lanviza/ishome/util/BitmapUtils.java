/*
 * Turns a string into a black-and-white QR code bitmap with ZXing, and writes bitmaps out as
 * full-quality JPEG, either to a plain file path or into the device's image gallery. The gallery
 * route depends on the Android version: below Android 10 it writes the file at the given path and
 * sends a media-scanner broadcast, and from Android 10 on it inserts a MediaStore row under
 * Pictures and streams the image into the returned content URI. saveBitmapToFile uses fileExists
 * to decide whether the parent directories must be created first.
 */
package com.lanviza.ishome.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public abstract class BitmapUtils {

    /**
     * 生成二维码
     *
     * @param content
     * @return
     */
    public static Bitmap createQrCode(String content) {
        com.google.zxing.common.BitMatrix bitMatrix = null;
        Bitmap qrCodeBm/*二维码*/;
        int QR_WIDTH = 300, QR_HEIGHT = 300;// <b>需要更清晰的图片可以把数值放大点，不过不能太大，否则计算机承受不了，而且解码的时候速度会很慢</b>
        // 用于设置QR二维码参数
        Map<com.google.zxing.EncodeHintType, Object> qrParam = new HashMap<com.google.zxing.EncodeHintType, Object>(16);
        // 设置QR二维码的纠错级别（H为最高级别）具体级别信息
        qrParam.put(com.google.zxing.EncodeHintType.ERROR_CORRECTION, com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.M);
        // 设置编码方式
        qrParam.put(com.google.zxing.EncodeHintType.CHARACTER_SET, "utf-8");
        // MARGIN is the white border around the code, counted in QR modules rather than pixels.
        qrParam.put(com.google.zxing.EncodeHintType.MARGIN, 2);
        try {
            // encode throws on empty content or on content too long for level M; any such failure
            // is caught below and the method returns null.
            bitMatrix = new com.google.zxing.qrcode.QRCodeWriter().encode(content, com.google.zxing.BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, qrParam);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // One int per pixel in row-major order, so the index is y * width + x; for example,
            // pixel (5, 2) in a 300-wide matrix lands at 605.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    // Set modules become opaque black and unset ones opaque white, both with full
                    // alpha.
                    pixels[offset + x] = bitMatrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                }
            }
            // ARGB_8888 stores each 32-bit colour value from the array without losing precision.
            qrCodeBm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            qrCodeBm.setPixels(pixels, 0, QR_WIDTH, 0, 0, width, height);
            return qrCodeBm;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when encoding or bitmap creation threw, so callers must handle null.
        return null;
    }

    /**
     * 去判断文件是否存在
     *
     * @param filePath
     */
    public static boolean fileExists(String filePath) {
        // A null or empty path counts as missing, and the file system is not touched.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        File file = new File(filePath);
        // A directory at the path also gives false, so only regular files count as existing.
        if (!file.exists() || !file.isFile()) {
            return false;
        }
        return true;
    }

    /**
     * 去保存Bitmap到文件
     *
     * @param bmp
     * @param filePath
     */
    public static boolean saveBitmapToFile(Bitmap bmp, String filePath) {
        if (TextUtils.isEmpty(filePath) || bmp == null) {
            return false;
        }

        // When the file is absent, the parent directories are created first so that the stream
        // below can open; an existing file is overwritten.
        if (!fileExists(filePath)) {
            new File(filePath).getParentFile().mkdirs();
        }

        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(filePath);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            // A true result means that the stream opened; it does not depend on what compress
            // returned.
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                outputStream.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }

    public static Uri saveBitmapToGallery(Context context,Bitmap bitmap, String path) {
        OutputStream outputStream = null;

        // Before API 29 the image is written straight to the given path; from API 29 on, only the
        // file name taken from path is used and MediaStore decides where the file goes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
            File file = new File(path);
            try {
                outputStream = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }
            BufferedOutputStream bos = new BufferedOutputStream(outputStream);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            try {
                // flush runs before close, and close still runs if flush throws; an IOException
                // from either is rethrown unchecked.
                try {
                    bos.flush();
                } finally {
                    bos.close();
                }
            } catch (IOException e) {
                throw sneakyThrow(e);
            }
            //发送广播，通知图库更新
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
            context.sendBroadcast(intent);
            return Uri.fromFile(file);
        }else {
            String dir = Environment.DIRECTORY_PICTURES;

            ContentValues values = new ContentValues();
            // Only the last segment of path becomes the display name, and RELATIVE_PATH places the
            // image under Pictures.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, new File(path).getName());
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, dir);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

            // insert may return null; in that case no stream is opened, nothing is written and
            // null is returned.
            Uri insert = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            if (insert != null) {
                try {
                    outputStream = context.getContentResolver().openOutputStream(insert);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                try {
                    try {
                        outputStream.flush();
                    } finally {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    throw sneakyThrow(e);
                }
            }
            return insert;
        }
    }

    // 不声明受检异常，将IO错误原样抛给调用方
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so nothing is checked at runtime and the original Throwable is
        // thrown as it is; the RuntimeException return type is never produced and only lets
        // callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
