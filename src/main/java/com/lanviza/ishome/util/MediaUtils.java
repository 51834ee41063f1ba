/*
 * Static helpers for files and media on Android: MediaUtils forwards size formatting and bitmap
 * saving to one shared FileUtils2, which holds the actual logic. FileUtils2 writes bitmaps as PNG
 * or JPEG, publishes videos through MediaStore, copies or appends directory trees, sums folder
 * sizes, deletes trees and reads video durations. The MediaStore writers insert a row first,
 * stream the file into it, and on Android 10 and later clear IS_PENDING only after the copy; a
 * failed copy deletes the row. Errors are mostly logged or printed and reported as false, null or
 * zero rather than thrown.
 */
package com.lanviza.ishome.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

import kotlin.io.ByteStreamsKt;
import kotlin.io.FilesKt;
import kotlin.sequences.SequencesKt;

public abstract class MediaUtils {

    /**
     * One instance shared by the static wrappers; FileUtils2 has no fields, so callers share no
     * mutable state through it.
     */
    public static final FileUtils2 fileUtils = new FileUtils2();

    public static final String format(long sizeInBytes) {
        return fileUtils.formatFileSize(sizeInBytes);
    }

    public static final void savePng(Context context, Bitmap bitmap, String savePath){
        fileUtils.saveBitmapAsPng(context, bitmap, savePath);
    }

    public static final void saveBitmap(Context context, Bitmap bitmap, String savePath){
        fileUtils.saveBitmapToGallery(context, bitmap, savePath);
    }


    public static final class FileUtils2 {
        /**
         * Private, yet the enclosing MediaUtils can still call it, so fileUtils is the only
         * instance created in this file.
         */
        private FileUtils2() {
        }

        private static final boolean isRegularFile(File file) {
            return file.isFile();
        }

        private static final long fileLength(File file) {
            return file.length();
        }

        private final void scanImage(Context context, File file) {
            String[] mimeTypes2 = new String[]{"image/png"};
            // Registers the saved file with the media scanner as image/png; the callback runs
            // later and only logs the path and content Uri.
            MediaScannerConnection.scanFile(context, new String[]{
                    file.getAbsolutePath()}, mimeTypes2, (path, uri) -> onScanCompleted(path, uri)
            );
        }

        private static final void onScanCompleted(String path, Uri uri) {
            Log.i("info", "媒体扫描完成: " + path);
            Log.i("info", "生成的 ContentUri: " + uri);
        }



        //追加目录
        public final boolean appendDirectory(String sourcePath, String destPath) {
            File srcDir = new File(sourcePath);
            File dstDir = new File(destPath);

            if (!srcDir.exists() || !srcDir.isDirectory()) {
                Log.e("FileUtils", "追加失败：源目录不存在或不是文件夹 -> " + sourcePath);
                return false;
            } else {
                try {
                    // walkTopDown visits a directory before its contents, so each target folder is
                    // created before the files inside it. Example: source /a holding x/y.log maps
                    // to <dest>/x/y.log.
                    Iterator iterator = FilesKt.walkTopDown(srcDir).iterator();

                    while (iterator.hasNext()) {
                        File srcFile = (File) iterator.next();
                        File targetFile = FilesKt.resolve(dstDir, FilesKt.toRelativeString(srcFile, srcDir));
                        if (srcFile.isDirectory()) {
                            targetFile.mkdirs();
                        } else if (srcFile.isFile()) {

                            // An existing target is extended, not replaced: its old bytes stay and
                            // the source bytes follow them, so running this twice doubles the
                            // content.
                            if (targetFile.exists()) {
                                // 目标文件已存在时把内容追加到末尾
                                try (FileInputStream input = new FileInputStream(srcFile)) {
                                    try (FileOutputStream output = new FileOutputStream(targetFile, true)) {
                                        ByteStreamsKt.copyTo(input, output, 8 * 1024);
                                    }
                                }

                                Log.d("FileUtils", "文件内容已追加: " + targetFile.getAbsolutePath());
                            } else {
                                File parentFile = targetFile.getParentFile();
                                if (parentFile != null) {
                                    parentFile.mkdirs();
                                }
                                // overwrite is false; the target was just checked as absent, so
                                // this copy only fails if it appears in between.
                                FilesKt.copyTo(srcFile, targetFile, false, 8 * 1024);
                                Log.d("FileUtils", "新文件复制成功: " + targetFile.getAbsolutePath());
                            }
                        }
                    }
                    // true means the whole walk finished; an exception stops it midway and returns
                    // false, leaving files already copied or appended in place.
                    return true;
                } catch (Exception e) {
                    Log.e("FileUtils", "目录追加复制过程中发生异常", e);
                    return false;
                }
            }
        }


        public final String formatFileSize(long sizeInBytes) {
            // Thresholds are 1048576 (1 MiB) and 1073741824 (1 GiB); sizes below 1 MiB, negative
            // ones included, take the K branch, e.g. 2048 bytes calls divideInt(2048, 1024) and
            // appends K.
            if (sizeInBytes < 1048576L) {
                return BigDecimalUtils.divideInt((int)sizeInBytes, 1024) + "K";
            } else if (sizeInBytes >= 1048576L && sizeInBytes < 1073741824L) {
                // The int cast is exact here because every size below 1 GiB fits in an int.
                return BigDecimalUtils.divideInt((int)sizeInBytes, 1048576) + "M";
            } else {
                // Dividing by 1024 before the cast keeps large sizes in int range: 5368709120
                // bytes exceeds Integer.MAX_VALUE, but 5242880 is passed with 1048576 and G is
                // appended.
                return sizeInBytes >= 1073741824L ? BigDecimalUtils.divideInt((int)(sizeInBytes / 1024L), 1048576) + "G" : "";
            }
        }

        /**
         * Adds up fileLength of each entry from walkTopDown(folder) that passes isRegularFile, so
         * directories add nothing.
         */
        public final long getFolderSize(File folder) {
            return SequencesKt.sumOfLong(SequencesKt.map(SequencesKt.filter(FilesKt.walkTopDown(folder), file -> isRegularFile((File) file)),
                    file -> fileLength((File) file)));
        }

        public final void saveBitmapAsPng(Context context, Bitmap bitmap, String savePath) {
            File file = new File(savePath);

            // 确保文件目录存在
            File parentDir = file.getParentFile();
            // Returns early only when a missing parent directory cannot be created; an existing
            // parent, or none at all for a bare file name, goes on to the write.
            if (parentDir != null && !parentDir.exists() && !parentDir.mkdirs()) {
                Log.e("info", "无法创建目录: " + parentDir.getAbsolutePath());
                return;
            }

            FileOutputStream fos = null;

            try {
                fos = new FileOutputStream(file);
                // 直接保存位图为 PNG 格式
                boolean success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();

                // The scan runs only when compress reports success; a failed compress leaves the
                // possibly empty file on disk unscanned.
                if (success) {
                    Log.i("info", "文件保存成功: " + savePath);
                    // 扫描文件让媒体库识别
                    scanImage(context, file);
                }
            } catch (IOException e) {
                Log.e("info", "保存图片失败: " + e.getMessage());
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        //将图片保存到相册
        public final void saveBitmapToGallery(Context context, Bitmap bitmap, String filePath) {
            // Branches on AppUtils.isAndroid11OrLater(): the true path hands the bitmap to
            // BitmapUtils.saveBitmapToFile, the other writes a JPEG itself and then registers it
            // with AppUtils.insertImageToGallery.
            if (AppUtils.isAndroid11OrLater()) {
                BitmapUtils.saveBitmapToFile(bitmap, filePath);
            } else {
                saveJpeg(bitmap, filePath);
                AppUtils.insertImageToGallery(context, filePath);
            }
        }

        public final boolean saveJpeg(Bitmap bmp, String fileName) {
            FileOutputStream out = null;
            boolean result = false;
            // A null bitmap returns false before any file is opened, so no empty file is created.
            if (bmp == null) return false;

            try {
                out = new FileOutputStream(fileName);
                // JPEG quality 80; the result is compress's own report, reset to false if opening,
                // writing or closing throws.
                result = bmp.compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.flush();
                // The finally block closes again; a second close on a FileOutputStream has no
                // effect.
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return result;
        }

        public final Uri copyVideoToMediaStore(Context context, String privateVideoPath, String folderName) {
            File videoFile = new File(privateVideoPath);
            // Returns null without touching MediaStore when the source file is missing.
            if (!videoFile.exists()) return null;

            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, videoFile.getName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");

            // 适配 Android 10+ 的存储路径
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // API 29+ places the file under Movies/<folderName> and flags the row pending so
                // other apps do not see it half-written; older versions set no path.
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Movies/" + folderName);
                values.put(MediaStore.MediaColumns.IS_PENDING, 1);
            }

            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

            if (uri != null) {
                try {
                    try (OutputStream output = resolver.openOutputStream(uri)) {
                        try (FileInputStream input = new FileInputStream(videoFile)) {
                            // A null stream from openOutputStream is turned into an exception so
                            // the catch below deletes the inserted row and returns null.
                            if (output == null) {
                                throw new NullPointerException();
                            }
                            ByteStreamsKt.copyTo(input, output, 8 * 1024);
                        }
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        values.clear();
                        // Clearing IS_PENDING after the copy publishes the finished video; the
                        // returned Uri points to the new MediaStore row.
                        values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                        resolver.update(uri, values, null, null);
                    }
                    return uri;
                } catch (Exception e) {
                    resolver.delete(uri, null, null);
                    return null;
                }
            }
            return null;
        }

        public final boolean saveVideoToAlbum(Context context, File videoFile, String albumName)  {
            // Zero-length files are rejected as well as missing ones, before any MediaStore row is
            // inserted.
            if (!videoFile.exists() || videoFile.length() == 0L) {
                Log.e("FileUtils", "保存相册失败：视频文件不存在或为空");
                return false;
            } else {
                ContentResolver contentResolver = context.getContentResolver();
                String fileName = videoFile.getName();

                // 准备元数据
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Android 10 (API 29) 及以上
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES +  "/" +  albumName);
                    values.put(MediaStore.MediaColumns.IS_PENDING, 1);
                } else {
                    // Android 9 及以下
                    File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), albumName); ///视频储存
                    // Before API 29 the DATA column names the absolute target, e.g. album Trips
                    // and clip a.mp4 give <public Movies>/Trips/a.mp4; the folder is created
                    // first.
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }

                    File destination = new File(directory, fileName);
                    values.put(MediaStore.MediaColumns.DATA, destination.getAbsolutePath());
                }

                // 插入到图库索引
                Uri uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    Log.e("FileUtils", "视频插入 MediaStore 失败");
                    return false;
                }

                // 写入文件流
                OutputStream outputStream = null;
                try {
                    outputStream = contentResolver.openOutputStream(uri);
                    // Each failure after the insert deletes the row again, so no empty placeholder
                    // stays in the gallery.
                    if (outputStream == null) {
                        contentResolver.delete(uri, null, null);
                        return false;
                    }
                    try (FileInputStream inputStream = new FileInputStream(videoFile)) {
                        ByteStreamsKt.copyTo(inputStream, outputStream, 8 * 1024);
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // 标记文件写入完成
                        values.clear();
                        values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                        contentResolver.update(uri, values, null, null);
                    }

                    Log.d("FileUtils", "视频成功同步到相册: " + fileName);
                    return true;
                } catch (Exception e) {
                    Log.e("FileUtils", "写入相册视频流失败", e);
                    contentResolver.delete(uri, null, null); // 失败后删除占位符
                    return false;
                } finally {
                    // outputStream is closed here rather than by try-with-resources; a close
                    // failure is rethrown unchecked and replaces whatever result the try or catch
                    // was returning.
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            throw rethrowUnchecked(e);
                        }
                    }
                }
            }
        }

        public boolean deleteRecursively(String rootPath){
            Log.e("", "delete file: " + rootPath);
            // An empty path or a missing file counts as already deleted and returns true.
            if (TextUtils.isEmpty(rootPath)){
                return true;
            } else {
                File file = new File(rootPath);
                if (!file.exists()){
                    return true;
                } else {
                    if (file.isFile()){
                        return file.delete();
                    } else if (file.isDirectory()) {
                        File[] children = file.listFiles();
                        if (children != null){
                            int count = children.length;

                            // Child results are ignored; a child that cannot be deleted leaves the
                            // directory non-empty, so the final file.delete() returns false.
                            // Example: a holding b.txt and c/ deletes b.txt, recurses into c, then
                            // removes a.
                            for(int index = 0; index < count; ++index) {
                                File item = children[index];
                                if (item.isFile()) {
                                    item.delete();
                                } else if (item.isDirectory()) {
                                    deleteRecursively(item.getAbsolutePath());
                                }
                            }
                        }

                        return file.delete();
                    } else {
                        // Reached for a path that exists but is neither a file nor a directory.
                        return false;
                    }
                }
            }
        }

        public final long getVideoDuration(String videoPath) {
            // 添加路径检查
            if (TextUtils.isEmpty(videoPath)) {
                // An empty or null path returns 0 without creating a retriever.
                return 0;
            }

            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath);
                // METADATA_KEY_DURATION gives milliseconds as text; a missing value makes
                // parseLong throw, which the catch turns into 0.
                String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                return Long.parseLong(time);

            } catch(Exception e) {
                // 处理文件不存在或无法访问的异常
                e.printStackTrace();
                return 0;
            } finally {
                try {
                    // release runs on every path, including after the return inside try, so the
                    // retriever's native resources are freed.
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }}

        // 不声明受检异常而将其原样抛出
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            // T is inferred as RuntimeException at the call site, so no throws clause is required,
            // while the cast is erased and the original checked exception is thrown unchanged; the
            // RuntimeException return type only lets callers write throw, and the method never
            // returns.
            throw (T) thrown;
        }
    }


}
