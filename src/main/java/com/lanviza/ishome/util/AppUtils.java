/*
 * Static Android helpers kept in an abstract class: sharing and opening files through a
 * FileProvider, reading app, Wi-Fi and Bluetooth info, copying streams to files, loading localized
 * JSON asset lists, reading video metadata, and packing logs into a zip. Writing to disk follows
 * one chain: copyFile, then writeStreamToPath, then writeStreamToPathWithAppend, then
 * writeStreamToFile. The last step creates the parent directory and closes both streams in its
 * finally block. zipLogFiles uses this chain to copy the shared device log into one folder per
 * uid. It then passes the collected files to LogArchiver and returns the zip path only if that
 * file exists afterwards.
 */
package com.lanviza.ishome.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.res.R;

import com.lanviza.ishome.bean.CountryOrRegion;
import com.lanviza.ishome.bean.OrderDataDataBean;
import com.lanviza.ishome.bean.ZoneAreaBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class AppUtils {
    /**
     * True on API level 30 (Android 11, VERSION_CODES.R) and above.
     */
    public static boolean isAndroid11OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static void openAppMarket(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "您没有安装应用市场", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns false at the first permission that is not granted. An empty array gives true,
     * because the loop never runs.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        return allGranted;
    }

    /**
     * Wraps the file in a content URI using the fixed FileProvider authority and opens a chooser
     * titled with the file name. NEW_TASK lets a non-Activity context start it, and the read grant
     * lets the receiving app open the URI. getUriForFile throws IllegalArgumentException if the
     * file lies outside the provider's configured paths.
     */
    public static void shareFile(Context context, File file, String mimeType) {
        Uri uri = FileProvider.getUriForFile(context, "com.lanviza.ishome.fileprovider", file);
        Intent shareIntent = new Intent();
        shareIntent.setType(mimeType);
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(shareIntent, file.getName()));
    }

    /**
     * Same flow as shareFile, but it takes a path string; the chooser title is the last segment of
     * that path.
     */
    public static void shareFilePath(Context context, String filePath, String mimeType) {
        File file = new File(filePath);
        Uri uri = FileProvider.getUriForFile(context, "com.lanviza.ishome.fileprovider", file);
        Intent shareIntent = new Intent();
        shareIntent.setType(mimeType);
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(shareIntent, file.getName()));
    }

    /**
     * Turns every path into a content URI and sends them all in one ACTION_SEND_MULTIPLE intent.
     * The chooser title is a format string filled with the number of paths, so three paths put 3
     * into the title.
     */
    public static void shareMultipleFiles(Context context, List<String> filePaths, String mimeType) {
        ArrayList<Uri> uriList = new ArrayList<>();
        for (String filePath : filePaths) {
            File file = new File(filePath);
            uriList.add(FileProvider.getUriForFile(context, "com.lanviza.ishome.fileprovider", file));
        }
        Intent shareIntent = new Intent();
        shareIntent.setType(mimeType);
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);  // 添加访问权限

        context.startActivity(Intent.createChooser(shareIntent,
                String.format(context.getString(R.string.three_postion_3), filePaths.size())));
    }

    public static void insertImageToGallery(Context context, String imagePath) {
        File file = new File(imagePath);
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        } catch (Exception e) {
        }
        // 刷新相册
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + file.getPath())));
    }

    /**
     * Views the file with the given MIME type. Here the FileProvider authority is built from the
     * running package name plus ".fileprovider". ActivityNotFoundException is not caught, so
     * callers must handle the case where no viewer is installed.
     */
    public static void openFile(Context context, String fileType, String filePath) {
        Intent intent = new Intent();
        File file = new File(filePath);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        intent.setDataAndType(uri, fileType);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * Returns the SSID of the current connection with quote characters removed, so the quoted form
     * "Home" becomes Home. replace strips every double quote, not only the outer pair.
     */
    public static String getWifiSsid(Context context) {
        WifiManager wifiManager = getWifiManager(context);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo.getSSID().replace("\"", "");
    }

    /**
     * Maps the two known pay-type keys to their localized labels and any other value to an empty
     * string. A null payType throws NullPointerException, because equals is called on it.
     */
    public static String getPayTypeName(Context context, String payType) {
        String payTypeName;
        if (payType.equals("alipay")) {
            payTypeName = context.getString(R.string.cloud_charge_pay_ali);
        } else if (payType.equals("weixin")) {
            payTypeName = context.getString(R.string.cloud_charge_pay_wx);
        } else {
            payTypeName = "";
        }
        return payTypeName;
    }

    public static WifiManager getWifiManager(Context context) {
        return (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    public static BluetoothAdapter getBluetoothAdapter(Context context) {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return bluetoothManager.getAdapter();
    }

    /**
     * Ignores the context and always returns true.
     */
    public static boolean isAllowed(Context context) {
        return true;
    }

    public static String getAppName(Context context) {
        return context.getString(R.string.app_name);
    }

    /**
     * Reads versionName for this package. A null or empty name gives "", and so does a lookup
     * failure, because versionName keeps its initial "" after the exception is logged.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pI = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pI.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }

        return versionName;
    }

    /**
     * Drops the first character, removes every dot and parses the rest as an int, so "v1.2.3"
     * gives 123. Any failure gives 0 after the stack trace is printed: null input, an empty
     * string, a string of just "v", non-digits, or int overflow.
     */
    public static int parseVersionNumber(String verson) {
        int retV = 0;
        try {
            verson = verson.substring(1);
            verson = verson.replace(".", "");
            retV = Integer.parseInt(verson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retV;
    }

    /**
     * True only for an existing regular file. Null or empty paths and directories give false.
     */
    public static boolean isExistingFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        File file = new File(filePath);
        return file.exists() && file.isFile();
    }

    /**
     * Creates every missing level of the parent directory. Returns false when the path is empty or
     * has no separator, or when mkdirs fails. A directory that already exists gives true without
     * calling mkdirs.
     */
    public static boolean ensureParentDirExists(String filePath) {
        String parentDir = getParentDirectory(filePath);
        if (TextUtils.isEmpty(parentDir)) {
            return false;
        }
        File file = new File(parentDir);

        return file.exists() && file.isDirectory() ? true : file.mkdirs();
    }

    /**
     * Cuts at the last File.separator: "/a/b/c.txt" gives "/a/b". Both "c.txt" and "/c.txt" give
     * "", and ensureParentDirExists treats that as failure. Null or empty input is returned
     * unchanged.
     */
    public static String getParentDirectory(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return filePath;
        }
        int index = filePath.lastIndexOf(File.separator);
        if (index == -1) {
            return "";
        } else {
            return filePath.substring(0, index);
        }
    }

    /**
     * Accepts null and discards any exception thrown by close.
     */
    public static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * OutputStream counterpart of the method above, with the same null and exception handling.
     */
    public static void closeQuietly(OutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Copies the stream into the file in 1 KB chunks, truncating or appending according to the
     * flag. Both streams are closed here even on failure, so callers must not reuse inputStream.
     * I/O errors come out as unchecked RuntimeException, so a normal return is always true. A null
     * file throws NullPointerException at getAbsolutePath, and inputStream is still closed in
     * finally.
     */
    public static boolean writeStreamToFile(File file, InputStream inputStream, boolean append) {
        int byteCount;
        byte[] buffer = new byte[1024];
        OutputStream os = null;
        try {
            // The result is not checked. If the directory could not be made, the FileOutputStream
            // constructor throws FileNotFoundException, which is rethrown below as a
            // RuntimeException.
            AppUtils.ensureParentDirExists(file.getAbsolutePath());
            os = new FileOutputStream(file, append);
            while ((byteCount = inputStream.read(buffer)) != -1) {
                os.write(buffer, 0, byteCount);
            }
            os.flush();
        } catch (FileNotFoundException e) {
            throw new RuntimeException("FileNotFoundException occurred. ", e);
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            closeQuietly(os);
            closeQuietly(inputStream);
        }
        return true;
    }

    /**
     * Overwrites any existing file at the path.
     */
    public static boolean writeStreamToPath(String filePath, InputStream inputStream) {
        return writeStreamToPathWithAppend(filePath, inputStream, false);
    }

    /**
     * A null path leaves file null, so writeStreamToFile throws NullPointerException when it asks
     * for the absolute path.
     */
    public static boolean writeStreamToPathWithAppend(String filePath, InputStream inputStream, boolean append) {
        File file = null;
        if ((filePath != null)) {
            file = new File(filePath);
        }
        return writeStreamToFile(file, inputStream, append);
    }

    /**
     * When the source is not an existing regular file, returns false without touching the
     * destination. Otherwise the opened stream goes to writeStreamToPath, which overwrites the
     * destination, closes the stream and throws RuntimeException on I/O errors.
     */
    public static boolean copyFile(String sourceFilePath, String descFilePath) {
        FileInputStream fis = null;
        try {
            if (isExistingFile(sourceFilePath)) {
                fis = new FileInputStream(sourceFilePath);
            } else {
                return false;
            }
        } catch (FileNotFoundException e) {
            throw new RuntimeException("FileNotFoundException occurred. ", e);
        }

        return writeStreamToPath(descFilePath, fis);
    }

    //日志文件打包
    public static String zipLogFiles(Context context, List<String> uids, boolean containAppLog) {
        //压缩后的包存放路径
        String savePath = context.getFilesDir().getAbsolutePath() + File.separator + LogArchiver.defaultZipName;
        // files collects the entries that addExistingFile receives, and the whole list is handed
        // to rebuildZip at the end.
        LogArchiver mLogArchiver = new LogArchiver(savePath);
        ArrayList<File> files = new ArrayList();
        //添加app日志
        if (containAppLog) {
            String logPath = PathUtils.getLogPath(context);
            mLogArchiver.addExistingFile(logPath, files);
        }
        //添加设备日志
        if (uids != null && uids.size() != 0) {
            // The source that zipDeviceLog copies does not depend on uid. Each uid's folder
            // therefore gets its own copy of the same shared device log before it is added.
            for (String uid : uids) {
                zipDeviceLog(context, uid);
                String cache_log_tar_gz = PathUtils.getDeviceLogPath(context, uid);
                mLogArchiver.addExistingFile(cache_log_tar_gz, files);
            }
        }
        mLogArchiver.rebuildZip(files);
        //返回压缩包路径
        String zipPath = LogArchiver.zipPath;
        if (new File(zipPath).exists()) {
            return zipPath;
        }
        return "";
    }

    /**
     * Copies the shared device log to filesDir/uid/device_log.tar.gz, and the write creates the
     * uid folder. A missing source makes copyFile return false with no message. Exceptions,
     * including the RuntimeException from the write chain, are only logged.
     */
    public static void zipDeviceLog(Context context, String uid) {
        try {
            String cache_log_bin = PathUtils.getDeviceLogFilePath(context);
            String cache_log_tar_gz = PathUtils.getDeviceLogPath(context, uid);
            copyFile(cache_log_bin, cache_log_tar_gz);
        } catch (Exception e) {
            Log.e("info", "=============" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Picks the Chinese or English timezone asset by the default locale's language code; only "zh"
     * selects Chinese. It reads the whole asset into memory and decodes it with the platform
     * default charset, which is UTF-8 on Android, then parses it as a JSON array of ZoneAreaBean.
     * Any exception is logged and the initial empty list is returned.
     */
    public static List<ZoneAreaBean> loadTimezoneList(Context context) {
        List<ZoneAreaBean> dataBean = new ArrayList<>();
        InputStream is = null;
        ByteArrayOutputStream result = null;
        try {
            //读取json
            String lg = Locale.getDefault().getLanguage();
            if (lg.equals("zh")) {
                is = context.getAssets().open("timezone_zh_CN");
            } else {
                is = context.getAssets().open("timezone_en");
            }
            result = new ByteArrayOutputStream();
            byte[] buffer = new byte[2048];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                result.write(buffer, 0, len);
            }
            dataBean = JsonUtils.fromJsonArray(new String(result.toByteArray()), ZoneAreaBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (result != null) {
                    result.close();
                }
            } catch (Exception e) {
            }

        }
        return dataBean;
    }

    //获取国家列表
    public static List<CountryOrRegion> loadCountryList(Context context) {
        // Same read-and-parse flow as loadTimezoneList, but with the country picker assets and
        // CountryOrRegion items.
        List<CountryOrRegion> dataBean = new ArrayList<>();
        InputStream is = null;
        ByteArrayOutputStream result = null;
        try {
            //读取json
            String lg = Locale.getDefault().getLanguage();
            if (lg.equals("zh")) {
                is = context.getAssets().open("country_picker_zh_CN");
            } else {
                is = context.getAssets().open("country_picker_en");
            }
            result = new ByteArrayOutputStream();
            byte[] buffer = new byte[2048];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                result.write(buffer, 0, len);
            }
            dataBean = JsonUtils.fromJsonArray(new String(result.toByteArray()), CountryOrRegion.class);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (result != null) {
                    result.close();
                }
            } catch (Exception e) {
            }

        }
        return dataBean;
    }

    //获取视频时长
    public static long getVideoDuration(File videoFile) {
        // Only an empty path returns early here. A null videoFile throws NullPointerException at
        // getPath.
        if (TextUtils.isEmpty(videoFile.getPath())) {
            return 0;
        }
        // 获取视频播放时长
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        FileInputStream is = null;
        try {
            is = new FileInputStream(videoFile);
            // The retriever reads through the file descriptor of the opened stream, and both are
            // released in finally. The duration string is in milliseconds. When the key is absent,
            // parseLong(null) throws, the exception is swallowed and 0 is returned; unreadable
            // files also give 0.
            retriever.setDataSource(is.getFD());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return Long.parseLong(duration);
        } catch (Exception e) {
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                retriever.release();
            } catch (Exception e) {
            }
        }
        return 0;
    }

    /**
     * 获取形如90天,3个月等格式
     */
    public static String formatOrderPeriod(OrderDataDataBean orderDataDataBean, Context context) {
        // Turns the unit code into a localized word. Any unit other than the three known ones
        // keeps the untranslated literal "MONTH". The result joins the number, the R.string.number
        // text and that word, so number 3 with unit DAY gives "3", then the number string, then
        // the localized day.
        String unitText = "MONTH";
        if (orderDataDataBean.getUnit().equals("MONTH")) {
            unitText = context.getString(R.string.month);
        } else if (orderDataDataBean.getUnit().equals("DAY")) {
            unitText = context.getString(R.string.day);
        } else if (orderDataDataBean.getUnit().equals("YEAR")) {
            unitText = context.getString(R.string.year);
        }
        return orderDataDataBean.getNumber() + context.getString(R.string.number) + unitText;
    }

    /**
     * Returns null for a null, missing or zero-length file, and also when extraction fails, which
     * is logged. The time is 1 µs with OPTION_CLOSEST_SYNC, so it takes the sync frame nearest the
     * start of the video.
     */
    public static Bitmap getVideoFrame(File videoFile) {
        if (videoFile == null || !videoFile.exists() || videoFile.length() == 0) {
            return null;
        }
        Bitmap frame = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        FileInputStream is = null;
        try {
            is = new FileInputStream(videoFile);
            retriever.setDataSource(is.getFD());
            // 参数单位为微秒
            frame = retriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (Exception e) {
            Log.e("video", "metadata error", e);
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                retriever.release();
            } catch (Exception e) {
            }
        }
        return frame;
    }

    /**
     * Delegates to loadTimezoneList.
     */
    public static List<ZoneAreaBean> getAreaDatas(Context context) {
        return loadTimezoneList(context);
    }

    /**
     * Delegates to zipLogFiles.
     */
    public static String zipLog(Context context, List<String> uids, boolean containAppLog) {
        return zipLogFiles(context, uids, containAppLog);
    }
}
