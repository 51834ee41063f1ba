/*
 * Packs log files into one zip archive at a caller-chosen path. Callers gather paths with
 * addExistingFile, which keeps only files that exist, then pass the list to rebuildZip, which
 * removes any earlier archive and writes a new one through compressFiles. A plain file is stored
 * as log/<parent folder>/<name>, while a directory contributes its direct children as log/<name>.
 * I/O errors are printed and swallowed, so no method reports whether the archive was written.
 */
package com.lanviza.ishome.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LogArchiver {

    /**
     * Copy buffer of 4096 bytes, filled on each read while streaming a file into the current zip
     * entry.
     */
    final int bufferSize = 1024 * 4;
     /**
      * Static, so every instance shares it; each constructor call overwrites it for all callers,
      * while each instance keeps its own path for writing the archive.
      */
     public static String zipPath = "log.zip";
    private final String archivePath;
    public static String defaultZipName = "log.zip";
    public LogArchiver( String zipPath) {
        this.zipPath = zipPath;
        this.archivePath = zipPath;
    }


    private void compressFiles(List<File> files) {
        try {
            ZipOutputStream out = new ZipOutputStream(new FileOutputStream(archivePath));
            for (File file : files) {
                // 如果是目录，添加目录中的文件
                if (file.isDirectory()) {
                    // Only direct children are added; addFileToZip skips anything that is not a
                    // regular file, so nested folders are left out.
                    File[] listFiles = file.listFiles();
                    for (File f : listFiles) {
                        addFileToZip(f, out);
                    }
                } else {
                    addFileWithParentToZip(file,out);
                }
            }
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    //添加原文件名到zip
    public void addFileToZip(File file, ZipOutputStream out) {
        byte[] data = new byte[bufferSize];
        int count;
        if (file.isFile()) {
            FileInputStream fi = null;
            try {
                fi = new FileInputStream(file);
                // Example: /sdcard/logs/app.txt becomes log/app.txt; a second child with the same
                // name makes putNextEntry throw a ZipException, which is printed and that file
                // skipped.
                out.putNextEntry(new ZipEntry("log" + File.separator  + file.getName()));
                while ((count = fi.read(data)) != -1) {
                    out.write(data, 0, count);
                }
                out.closeEntry();
                fi.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(fi);
            }

        }
    }


    //添加 前缀文件名 + 原文件名 到zip
    public void addFileWithParentToZip(File file, ZipOutputStream out) {
        String[] paths = file.getPath().split("/");
        if (paths == null || paths.length == 0){
            return;
        }
        // The parent folder is the second-to-last '/' segment: /sdcard/crash/a.txt splits into "",
        // sdcard, crash, a.txt, giving the entry log/crash/a.txt.
        String parenName = paths[paths.length - 2];
        byte[] data = new byte[bufferSize];
        int count;
        if (file.isFile()) {
            FileInputStream fi = null;
            try {
                fi = new FileInputStream(file);
                out.putNextEntry(new ZipEntry("log" + File.separator +parenName +File.separator +file.getName()));
                while ((count = fi.read(data)) != -1) {
                    out.write(data, 0, count);
                }
                out.closeEntry();
                fi.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(fi);
            }

        }
    }

    /**
     * Runs in finally after the explicit close; closing a FileInputStream a second time has no
     * effect, and a failure here is ignored.
     */
    private void closeQuietly(FileInputStream fi) {
        if (fi != null) {
            try {
                fi.close();
            } catch (IOException ignored) {
            }
        }
    }

    public void addExistingFile(String filePath, List<File> files) {
        File file = new File(filePath);
        if (file.exists()) {
            files.add(file);
        }
    }

    public void rebuildZip(ArrayList<File> files) {
        File zipFile = new File(archivePath);
        if (zipFile.exists()) {
            zipFile.delete();
        }
        compressFiles(files);
    }
}
