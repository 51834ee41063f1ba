/*
 * Builds the paths of the folders the app stores files in and creates the directory getters'
 * folders on demand. These are subfolders of the internal files dir, an external root named after
 * the last package segment, and a folder inside the public Pictures directory. Each directory
 * getter calls mkdirs when its folder is missing and returns the absolute path. The device-log
 * getters and getSavedImagePath only build strings and create nothing.
 */
package com.lanviza.ishome.util;

import android.content.Context;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.hm.utils.FileUtils;

import java.io.File;

public abstract class PathUtils {

    public static String getFilesDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * subDirName may contain separators; mkdirs creates every missing level, so "a/b" makes both a
     * and b.
     */
    public static String getAppSubDir(Context context, String subDirName) {
        File dirFile = new File(getFilesDirPath(context), subDirName);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return dirFile.getAbsolutePath();
    }

    /**
     * Keeps only the last package segment, wrapped in separators: "com.lanviza.ishome" gives
     * "/ishome/".
     */
    public static String getPackageSegment(Context context) {
        String[] packageName = context.getPackageName().split("\\.");
        return File.separator + packageName[packageName.length - 1] + File.separator;
    }


    public static String getLocalPath(Context context) {
        return getAppSubDir(context, "localpath");
    }

    /**
     * Shared, uid-independent source file that AppUtils.zipDeviceLog copies from.
     */
    public static String getDeviceLogFilePath(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator + "device_log.tar.gz";
    }

    /**
     * Per-uid copy destination. The uid folder is created later by the write, not here.
     */
    public static String getDeviceLogPath(Context context, String uid) {
        return context.getFilesDir().getAbsolutePath() + File.separator + uid + File.separator + "device_log.tar.gz";
    }

    /**
     * Starts from the external storage root. On Android 11 or later it switches to the first
     * app-specific external DCIM directory instead, and either way the last package segment is
     * appended.
     */
    public static String getExternalRootPath(Context context) {
        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + getPackageSegment(context);
        if (VersionUtils.isAndroid11OrLater()) {
            rootPath = ContextCompat.getExternalFilesDirs(context, Environment.DIRECTORY_DCIM)[0].getAbsolutePath() + getPackageSegment(context);
        }
        File rootFile = new File(rootPath);
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
        return rootPath;
    }

    /**
     * Uses the public Pictures directory on every API level, unlike getExternalRootPath.
     */
    public static String getPicturesPath(Context context) {
        String rootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile().getAbsolutePath() + getPackageSegment(context);
        File rootFile = new File(rootPath);
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
        return rootPath;
    }

    public static String getPicturesSubDir(Context context, String subDirName) {
        File dirFile = new File(getPicturesPath(context), subDirName);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return dirFile.getAbsolutePath();
    }

    public static String getExternalSubDir(Context context, String subDirName) {
        File dirFile = new File(getExternalRootPath(context), subDirName);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return dirFile.getAbsolutePath();
    }

    /**
     * Cloud, SD card video, video and photo folders are split per DeviceManager user id, so a
     * different user gets different folders.
     */
    public static String getCloudPath(Context context) {
        return getExternalSubDir(context, "cloud" + File.separator + DeviceManager.getInstance().getUserId());
    }

    public static String getAlarmPath(Context context) {
        return getAppSubDir(context, "alarmpath");
    }

    /**
     * Lives under the config path from FileUtils rather than directly in getFilesDir.
     */
    public static String getLogPath(Context context) {
        File logFile = new File(FileUtils.INSTANCE.getConfigPath(context), "log");
        if (!logFile.exists()) {
            logFile.mkdirs();
        }
        return logFile.getAbsolutePath();
    }

    public static String getSdcardVideoPath(Context context) {
        return getExternalSubDir(context, "sdcardvideo" + File.separator + DeviceManager.getInstance().getUserId());
    }

    public static String getPhotoPath(Context context) {
        return getPicturesSubDir(context, "photo" + File.separator + DeviceManager.getInstance().getUserId());
    }

    public static String getVideoPath(Context context) {
        return getExternalSubDir(context, "video" + File.separator + DeviceManager.getInstance().getUserId());
    }

    /**
     * Builds localpath/deviceId/date.png. Only the localpath folder is created; the deviceId
     * folder is not.
     */
    public static String getSavedImagePath(Context context, String date, String deviceId) {
        return getLocalPath(context) + File.separator + deviceId + File.separator + date + ".png";
    }

}
