/*
 * Singleton file helper for an Android app, used through INSTANCE. It resolves a "Care" storage
 * directory, saves bitmaps there or to the shared Pictures collection, checks for cached images,
 * reads asset text, and copies or deletes files and directory trees. createFile, hasImageFile,
 * saveImageToCache and getImgPath all build on getCachePath(context, "Care"), so a name saved by
 * saveImageToCache is the name hasImageFile checks and getImgPath points to. Methods that take no
 * Context get it from ApplicationProxy, which must already hold the application. Most failures are
 * logged or printed and then swallowed instead of thrown.
 */
package com.hm.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.util.Iterator;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;

public final class FileUtils {
    private static final String TAG = "FileUtils";
    public static final FileUtils INSTANCE = new FileUtils();

    private FileUtils() {
    }

    /**
     * 检查sdcard是否准备好了
     */
    public final boolean checkSDCard() {
        // A read-only mount reports MEDIA_MOUNTED_READ_ONLY, so this returns false for it as well
        // as for removed or unmounted storage.
        String sdState = Environment.getExternalStorageState();
        return Intrinsics.areEqual(sdState, Environment.MEDIA_MOUNTED);
    }

    /**
     * output is treated as a directory, and the copy is always named splash.jpg inside it,
     * replacing any earlier file of that name. Bytes are copied in 2048-byte chunks until read
     * returns -1. Errors while opening or copying are only logged through HmLogUtils.i, so a
     * partial copy can remain; only a failing close surfaces as IOException.
     */
    public final void copyFile(File input, File output) throws IOException {
        Intrinsics.checkNotNullParameter(input, "input");
        Intrinsics.checkNotNullParameter(output, "output");
        BufferedReader reader;
        FileOutputStream outStream = null;
        FileInputStream inStream = null;
        try {
            File newFile = new File(output, "splash.jpg");
            inStream = new FileInputStream(input);
            outStream = new FileOutputStream(newFile);
            reader = new BufferedReader(new InputStreamReader(inStream));
            byte[] buffer = new byte[1024 * 2];
            int read;
            while ((read = inStream.read(buffer)) > -1) {
                outStream.write(buffer, 0, read);
            }
        } catch (Exception e) {
            HmLogUtils.INSTANCE.i("copyFile", "失败" + e);
        } finally {
            if (inStream != null) {
                inStream.close();
            }
            if (outStream != null) {
                outStream.close();
            }
        }
    }

    /**
     * Removes a directory's contents and then the directory. A missing path, a plain file
     * (listFiles returns null) or an empty directory returns early, and in those cases nothing is
     * deleted, not even the empty directory.
     */
    public final void deleteAllFiles(File file) {
        File[] files;
        Intrinsics.checkNotNullParameter(file, "file");
        try {
            if (!file.exists()) {
                return;
            }
            files = file.listFiles();
            if (files == null || files.length == 0) {
                return;
            }
            Iterator it = ArrayIteratorKt.iterator(files);
            // File.delete returns false on a non-empty directory without throwing, so this pass
            // removes only plain files and empty subdirectories.
            while (it.hasNext()) {
                File del = (File) it.next();
                del.delete();// 删除所有文件
            }
            // Only directories that survived the first pass still report isDirectory. deleteDir
            // removes their contents at every level and then the directory.
            Iterator it1 = ArrayIteratorKt.iterator(files);
            while (it1.hasNext()) {
                File del = (File) it1.next();
                if (del.isDirectory()) {
                    File absoluteFile = del.getAbsoluteFile();
                    Intrinsics.checkNotNullExpressionValue(absoluteFile, "getAbsoluteFile(...)");
                    deleteDir(absoluteFile);
                }
            }
            // The top directory is removed last; if any entry could not be deleted, this call
            // fails quietly and the directory stays.
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like deleteAllFiles but also deletes a plain file, and an empty directory gets an
     * empty array and so reaches the final delete. Recursion goes one level deeper for each level
     * of nesting in the tree.
     */
    public final void deleteDir(File file) {
        File[] files;
        Intrinsics.checkNotNullParameter(file, "file");
        try {
            if (!file.exists()) {
                return;
            }
            // The boolean result of delete is ignored, so a failed delete is not reported.
            if (file.isFile()) {
                file.delete();
                return;
            }
            files = file.listFiles();
            // An unlistable directory returns here and is not deleted itself.
            if (files == null) {
                return;
            }
            Iterator it = ArrayIteratorKt.iterator(files);
            while (it.hasNext()) {
                File del = (File) it.next();
                del.delete();
            }
            Iterator it1 = ArrayIteratorKt.iterator(files);
            while (it1.hasNext()) {
                File del = (File) it1.next();
                if (del.isDirectory()) {
                    File absoluteFile = del.getAbsoluteFile();
                    Intrinsics.checkNotNullExpressionValue(absoluteFile, "getAbsoluteFile(...)");
                    deleteDir(absoluteFile);
                }
            }
            file.delete();// 递规的方式删除文件夹
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除文件
     */
    public final void deleteFile(String fileName) {
        // Deletes one path and logs the boolean result at error level. A non-empty directory gives
        // false. A null name makes the File constructor throw NullPointerException, which is
        // caught and printed.
        try {
            File file = new File(fileName);
            boolean result = file.delete();
            Log.e("FileUtil", "deletefile: result:" + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes only the direct children. A subdirectory that still has content survives, and the
     * final delete of file then fails. An empty directory returns early and is left in place.
     */
    public final void deleteFiles(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        try {
            File[] files = file.listFiles();
            if (files == null || files.length == 0) {
                return;
            }
            Iterator it = ArrayIteratorKt.iterator(files);
            while (it.hasNext()) {
                File del = (File) it.next();
                del.delete();// 删除所有文件
            }
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns Care/fileName as a directory, and mkdirs creates any missing parents. A null name
     * becomes "", and a File with an empty child resolves to the parent, so the Care directory
     * itself is returned.
     */
    public final File createFile(Context context, String fileName) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (fileName == null) {
            fileName = "";
        }
        String path = getCachePath(context, "Care");
        File dir = new File(path, fileName);
        if (!dir.exists()) {
            //文件夹不存在，创建
            dir.mkdirs();
        }
        HmLogUtils.INSTANCE.d("FileUtil", "createFile path exists = " + dir.exists());
        return dir;
    }

    /**
     * @param fileName Care文件夹的文件名称
     */
    public final boolean hasImageFile(String fileName) {
        // Returns true only when Care/fileName is an existing regular file longer than zero bytes.
        // As a side effect it creates the Care directory. It returns false when that directory
        // cannot be made.
        String pathName;
        boolean exists;
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Context context = ApplicationProxy.Companion.getApplication();

        pathName = getCachePath(context, "Care");
        File imageDir = new File(pathName);
        exists = imageDir.exists();
        if (!exists) {
            // mkdir creates only the last path segment, so this fails if the parent of the Care
            // directory is missing.
            exists = imageDir.mkdir();
        }
        if (!exists) {
            return false;
        }else {
            File file = new File(imageDir, fileName);
            if (file.exists() && file.isFile() && file.length() > 0) {
                return true;
            }else {
                return false;
            }
        }
    }

    /**
     * Writes the bitmap as PNG, where the quality value 100 is ignored, and returns compress's
     * result. An existing regular file of that name is deleted first. The method returns false
     * when the Care directory cannot be created or when opening or compressing throws. An
     * IOException from flush or close in the finally block propagates instead.
     */
    public final boolean saveImageToCache(String fileName, Bitmap bitmap) throws IOException {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Context context = ApplicationProxy.Companion.getApplication();

        String pathName = getCachePath(context, "Care");
        boolean exists;
        boolean type;
        File imageDir = new File(pathName);
        exists = imageDir.exists();
        if (!exists) {
            exists = imageDir.mkdir();
        }
        if (!exists) {
            return false;
        } else {
            File file = new File(imageDir, fileName);
            if (file.exists() && file.isFile()) {
                boolean result = file.delete();
            }
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
                type = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.flush();
                    } finally {
                        fileOutputStream.close();
                    }
                }
            }
            return type;
        }
    }

    public final String getLocalFile(Context context, String fileName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        // Reads the asset fileName and joins its lines with no separator. On
        // failure the error is logged and whatever was read so far is returned, possibly an empty
        // string.
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            InputStream inputStream = assetManager.open(fileName);
            Intrinsics.checkNotNullExpressionValue(inputStream, "open(...)");
            try {
                Reader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = inputStreamReader instanceof BufferedReader
                        ? (BufferedReader) inputStreamReader
                        : new BufferedReader(inputStreamReader, 8192);
                try {
                    String line = null;
                    // readLine drops the line terminators, so an asset holding "a\nb" yields "ab".
                    while ((line = bufferedReader.readLine()) != null) {
                        sb.append(line);
                    }
                } catch (Throwable th) {
                    // The reader is closed with th attached, and th is then rethrown. An Exception
                    // is caught and logged just below; an Error propagates.
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        CloseableKt.closeFinally(bufferedReader, th);
                        throw th2;
                    }
                }
                // Closing the BufferedReader also closes the wrapped asset stream.
                CloseableKt.closeFinally(bufferedReader, null);
            } catch (Exception e) {
                HmLogUtils.INSTANCE.d(TAG, "error:" + e.getMessage());
            }
        } catch (Exception e) {
            HmLogUtils.INSTANCE.d(TAG, "error:" + e.getMessage());
        }
        String content = sb.toString();
        Intrinsics.checkNotNullExpressionValue(content, "toString(...)");
        return content;
    }

    /**
     * @param bitmap 图片实体
     * @param fileName 图片名称
     * @return 图片的Uri，保存失败时为null
     */
    public final Uri saveImageToGallery(Bitmap bitmap, String fileName) throws FileNotFoundException {
        // On Android Q and later it inserts a MediaStore row for fileName.jpg under Pictures and
        // writes a quality-100 JPEG through the resolver. That returns null if the insert fails,
        // and returns a Uri with no data if no stream opens. Earlier versions write the file into
        // the public Pictures directory and return its file Uri, or null on error. The compress
        // result is ignored on both paths.
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Context ctx = ApplicationProxy.Companion.getApplication();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){//10以上
            ContentResolver resolver = ctx.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME,fileName + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE,"image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH,Environment.DIRECTORY_PICTURES);
            Uri _uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if( _uri != null){
                // openOutputStream can throw FileNotFoundException, which escapes this method as
                // declared.
                OutputStream out = resolver.openOutputStream(_uri);
                if(out != null){
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(out, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(out, null);
                }
            }
            return _uri;
        } else {//10以下
            try {
                File pictureFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                if(!pictureFile.exists())
                    pictureFile.mkdirs();
                File file = new File(pictureFile, fileName + ".jpg");
                FileOutputStream out = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(out, th);
                    throw th;
                }
                CloseableKt.closeFinally(out, null);
                // The scan broadcast makes the media index pick up the new file so that it appears
                // in galleries.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
                ctx.sendBroadcast(intent);
                return Uri.fromFile(file);
            } catch (Exception e) {
                HmLogUtils.INSTANCE.d(TAG, "saveImageToGallery error: " + e.getMessage());
            }
            return null;

        }
    }

    /**
     * Uses the app's external files subdirectory named by url. getExternalFilesDir returns null
     * when shared storage is unavailable, and the fallback is then the internal files dir plus
     * "/Care" whatever url is: url "Logs" gives ".../files/Care".
     */
    public final String getCachePath(Context context, String url) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        File externalFilesDir = context.getExternalFilesDir(url);
        String absolutePath = externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null;
        return absolutePath == null ? getConfigPath(context) : absolutePath;
    }

    public final String getConfigPath(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Only builds the path string; this directory is not created here.
        return context.getFilesDir().getAbsolutePath() + "/Care";
    }


    /**
     * Builds the path without checking that the file exists; it points where saveImageToCache
     * writes and hasImageFile looks.
     */
    public final String getImgPath(String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Context context = ApplicationProxy.Companion.getApplication();

        String pathName = getCachePath(context, "Care");
        return new File(pathName).getAbsolutePath() + "/" + fileName;
    }


}
