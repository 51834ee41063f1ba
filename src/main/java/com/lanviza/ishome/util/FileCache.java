/*
 * Stores string values as files in a cache directory, each named by its key's hashCode. There is
 * one FileCache per directory and process, and each owns a FileLruStore that limits total bytes
 * and file count by evicting the file with the oldest timestamp. put writes the file, then
 * trackFile makes room and counts it. getAsString reads the whole file, checks an optional expiry
 * header, strips it, and removes expired entries. The totals and the timestamp map are shared with
 * a background scan that the store's constructor starts. Until that scan runs, the totals leave
 * out files from earlier runs.
 */
package com.lanviza.ishome.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class FileCache {
    /**
     * Keyed by absolute path plus process id, so each process keeps its own instance per
     * directory. The map is a plain HashMap with no locking.
     */
    private static Map instanceCache = new HashMap();
    private FileLruStore diskCache;

    private FileCache(File cacheDir, long maxSize, int maxCount) {
        // Throws only when the directory is missing and cannot be created; an existing directory
        // is used as it is.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new RuntimeException("can't make dirs in " + cacheDir.getAbsolutePath());
        }

        diskCache = new FileLruStore(cacheDir, maxSize, maxCount);
    }

    public static FileCache getInstance(Context ctx) {
        return getInstance(ctx, "ACache");
    }

    public static FileCache getInstance(Context ctx, String cacheName) {
        File f = new File(ctx.getCacheDir(), cacheName);
        // The defaults are 50,000,000 bytes and Integer.MAX_VALUE files, so in practice only the
        // byte limit causes eviction.
        return getInstance(f, 50 * 1000 * 1000, Integer.MAX_VALUE);
    }

    /**
     * A cached instance is replaced when isUsable fails, for example after its directory was
     * deleted. The replacement recreates the directory and starts a new scan.
     */
    public static FileCache getInstance(File cacheDir, long max_zise, int max_count) {
        FileCache manager = (FileCache) instanceCache.get(cacheDir.getAbsoluteFile() + getPidSuffix());
        if (manager == null) {
            manager = new FileCache(cacheDir, max_zise, max_count);
            instanceCache.put(cacheDir.getAbsolutePath() + getPidSuffix(), manager);
        }

        if (!manager.isUsable()) {
            manager = new FileCache(cacheDir, max_zise, max_count);
            instanceCache.put(cacheDir.getAbsolutePath() + getPidSuffix(), manager);
        }

        return manager;
    }

    private boolean isUsable() {
        return diskCache != null && diskCache.cacheDir.exists() && diskCache.cacheDir.canWrite();
    }

    private static String getPidSuffix() {
        return "_" + android.os.Process.myPid();
    }

    public String getAsString(String key) {
        // touchFile refreshes the file's time before the read, so a read counts as a use for
        // eviction even if the value then turns out to be expired.
        File file = this.diskCache.touchFile(key);
        if (!file.exists()) {
            return null;
        } else {
            BufferedReader in = null;

            try {
                in = new BufferedReader(new FileReader(file));
                String readString = "";

                char[] buffer = new char[1024];
                int count;
                // The file is read as raw characters, so line breaks in a value are kept.
                for (; (count = in.read(buffer)) != -1; readString = readString + new String(buffer, 0, count)) {
                }

                // A value without a valid header never expires and comes back unchanged. An
                // expired value falls through past finally to the removal below.
                if (!CacheEntryParser.isExpired(readString)) {
                    return CacheEntryParser.getData(readString);
                }
            } catch (IOException e) {
                return null;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                        ;
                    }
                }

            }

            // Reached only for expired entries; an IOException returns null earlier and leaves the
            // file in place.
            this.remove(key);
            return null;
        }
    }

    /**
     * Writes the value as given, with no expiry header added. trackFile sits in finally and runs
     * only when the write succeeded; otherwise the written file is deleted.
     */
    public void put(String key, String value) {
        File file = this.diskCache.getFileForKey(key);
        // Any previous file for the key is removed first so the totals only count the new one.
        this.diskCache.deleteKey(key);
        BufferedWriter out = null;
        boolean failed = false;

        try {
            out = new BufferedWriter(new FileWriter(file), 1024);
            out.write(value);
        } catch (IOException e) {
            failed = true;
            return;
        } finally {
            try {
                if (out != null) {
                    try {
                        out.flush();
                    } finally {
                        out.close();
                    }
                }
            } catch (IOException ignored) {
                failed = true;
            }

            if (failed) {
                file.delete();
            } else {
                this.diskCache.trackFile(file);
            }
        }

    }

    public boolean remove(String key) {
        return this.diskCache.deleteKey(key);
    }

    /**
     * Parses an optional header in front of the value: 13 digits, one separator byte, a run of
     * digits, then a space. isExpired reads the 13 digits as a creation time in milliseconds and
     * the second run as a lifetime in seconds.
     */
    private abstract static class CacheEntryParser {
        static String getData(String readString) {
            return stripHeader(readString);
        }

        /**
         * Drops everything up to and including the first space, but only when the header checks
         * pass. With a 13-digit time, a separator and the lifetime 60, the space is at index 16,
         * so the value starts at index 17.
         */
        private static String stripHeader(String data) {
            if (data != null) {
                byte[] bytes = data.getBytes();
                if (hasHeader(bytes)) {
                    int end = data.indexOf(' ');
                    int result = end + 1;

                    return data.substring(result, data.length());
                }
            }
            return data;
        }

        /**
         * Returns a new array of end - start bytes. If input ends before end, the tail stays zero.
         * A start greater than end throws IllegalArgumentException.
         */
        private static byte[] copyRange(byte[] input, int start, int end) {
            int len = end - start;
            if (len < 0) {
                throw new IllegalArgumentException(start + " > " + end);
            } else {
                byte[] data = new byte[len];
                System.arraycopy(input, start, data, 0, Math.min(input.length - start, len));
                return data;
            }
        }

        private static String[] splitHeader(byte[] data) {
            if (hasHeader(data)) {
                // Indices 0 to 12 hold the creation time, and 14 up to the first space hold the
                // lifetime; index 13 is skipped.
                String rawData = new String(copyRange(data, 0, 13));
                String rawexpired = new String(copyRange(data, 14, indexOfChar(data, ' ')));
                return new String[]{rawData, rawexpired};
            } else {
                return null;
            }
        }

        private static boolean hasHeader(byte[] data) {
            // Needs more than 15 bytes and a first space after index 14, so the lifetime has at
            // least one digit. Creation time and lifetime must be digits only.
            if (data != null && data.length > 15) {
                // Byte 13 is compared with 45. Because only the first space ends the header, the
                // value after it may itself contain spaces.
                return data[13] == 45 && indexOfChar(data, ' ') > 14 && isDigits(data, 0, 13)
                        && isDigits(data, 14, indexOfChar(data, ' '));
            } else {
                return false;
            }
        }

        private static boolean isDigits(byte[] data, int start, int end) {
            for (int i = start; i < end; ++i) {
                if (data[i] < '0' || data[i] > '9') {
                    return false;
                }
            }
            return true;
        }

        private static int indexOfChar(byte[] data, char ch) {
            for (int i = 0; i < data.length; ++i) {
                if (data[i] == ch) {
                    return i;
                }
            }

            return -1;
        }

        private static boolean isExpired(String input) {
            return isExpired(input.getBytes());
        }

        /**
         * Example: a creation time of 1000000 ms and a lifetime of 60 s expire once the clock
         * passes 1000000 + 60000 = 1060000 ms. Without a valid header the entry never expires.
         */
        private static boolean isExpired(byte[] data) {
            String[] dataArr = splitHeader(data);
            if (dataArr != null && dataArr.length == 2) {
                String expired = dataArr[0];

                while (expired.startsWith("0")) {
                    expired = expired.substring(1, expired.length());
                }

                long createtime = Long.valueOf(expired).longValue();
                long expiredtime = Long.valueOf(dataArr[1]).longValue();
                return System.currentTimeMillis() > createtime + expiredtime * 1000L;
            } else {
                return false;
            }
        }
    }


    /**
     * Tracks each cache file with a last-use time in a synchronized map, plus atomic running
     * totals of bytes and files. trackFile evicts before it admits a new file, and deleteKey
     * reverses the accounting. Files are only sized, deleted and timestamped here, never read.
     */
    public class FileLruStore {
        protected File cacheDir;
        /**
         * Maps each file to its last-use time in milliseconds; eviction picks the smallest value.
         */
        private final Map fileTimestamps;
        private final long maxSize;//缓存的最大值
        private final int maxCount;//缓存的最大数量(本地文件的数量)
        private final AtomicLong totalSize;//缓存的总大小
        private final AtomicInteger fileCount;//缓存的文件数量

        private FileLruStore(File cacheDir, long maxSize, int maxCount) {
            this.fileTimestamps = Collections.synchronizedMap(new HashMap());
            this.cacheDir = cacheDir;
            this.maxSize = maxSize;
            this.maxCount = maxCount;
            this.totalSize = new AtomicLong();
            this.fileCount = new AtomicInteger();
            this.scheduleInit();
        }

        private void scheduleInit() {
            // The scan is handed to ThreadPoolHelper. Existing files are not counted until it has run.
            ThreadPoolHelper.execute(() -> scanExistingFiles());
        }

        private long fileSize(File file) {
            // A null file counts as 0 bytes, and File.length also reports 0 for a file that does
            // not exist.
            return file != null ? file.length() : 0L;
        }

        private File touchFile(String key) {
            // The time on disk is set as well, so a scan after a restart sees this read as recent.
            File file = this.getFileForKey(key);
            Long currentTime = Long.valueOf(System.currentTimeMillis());
            file.setLastModified(currentTime.longValue());
            // Only files already tracked are refreshed here; the startup scan adds untracked ones.
            synchronized (this.fileTimestamps) {
                if (this.fileTimestamps.containsKey(file)) {
                    this.fileTimestamps.put(file, currentTime);
                }
            }
            return file;
        }

        private void scanExistingFiles() {
            File[] val = cacheDir.listFiles();
            if (val != null) {
                int dataSize = 0;
                int count = 0;

                for (File file : val) {
                    // Existing files are seeded with their modification time, which touchFile and
                    // trackFile also set, so the eviction order survives restarts. Files already
                    // tracked by a put are counted there and skipped here.
                    synchronized (this.fileTimestamps) {
                        if (this.fileTimestamps.containsKey(file)) {
                            continue;
                        }
                        this.fileTimestamps.put(file, Long.valueOf(file.lastModified()));
                    }
                    // The totals are updated once after the loop, not once per file.
                    dataSize = (int) ((long) dataSize + this.fileSize(file));
                    ++count;
                }

                totalSize.addAndGet((long) dataSize);
                fileCount.addAndGet(count);
            }

        }

        private File getFileForKey(String key) {
            // Keys with equal hashCode values share one file.
            return new File(this.cacheDir, key.hashCode() + "");
        }

        /**
         * First evicts while one more file would exceed maxCount, taking one off fileCount per
         * eviction, and then counts the new file. Next it evicts while the new size would push
         * totalSize over maxSize. Example: with maxSize 100, totalSize 90 and a 30-byte file,
         * files are evicted until totalSize is 70 or less, and then 30 is added.
         */
        private void trackFile(File file) {
            int curFileCount;
            for (curFileCount = this.fileCount.get(); curFileCount + 1 > maxCount; curFileCount = fileCount.addAndGet(-1)) {
                long curTotalSize = this.evictOldest();
                this.totalSize.addAndGet(-curTotalSize);
            }

            this.fileCount.addAndGet(1);

            long newFileSize = this.fileSize(file);
            long freedSize;

            for (long curTotalSize = this.totalSize.get(); curTotalSize + newFileSize > maxSize; curTotalSize = this.totalSize.addAndGet(-freedSize)) {
                freedSize = this.evictOldest();
            }

            this.totalSize.addAndGet(newFileSize);
            Long time = Long.valueOf(System.currentTimeMillis());
            file.setLastModified(time.longValue());
            // The file is added to the map last, so it is never a candidate for the evictions
            // above.
            this.fileTimestamps.put(file, time);
        }

        /**
         * The size is read before the delete, because a deleted file reports 0. The totals change
         * only when the file was tracked, so deleting a file the scan has not counted yet leaves
         * them alone. Returns false when nothing was deleted, including when the file is missing.
         */
        private boolean deleteKey(String key) {
            File file = this.getFileForKey(key);
            long size = this.fileSize(file);
            if (!file.delete()) {
                return false;
            }
            if (this.fileTimestamps.remove(file) != null) {
                this.totalSize.addAndGet(-size);
                this.fileCount.addAndGet(-1);
            }
            return true;
        }

        /**
         * Scans every entry under the map lock for the smallest timestamp, deletes that file,
         * drops it from the map, and returns its size for the caller to subtract. Returns 0 on an
         * empty map. If the delete fails, the entry stays in the map.
         */
        private long evictOldest() {
            if (this.fileTimestamps.isEmpty()) {
                return 0L;
            } else {
                Object olderSetEntry = null;
                Long olderValue = null;
                Set entryset = this.fileTimestamps.entrySet();
                synchronized (fileTimestamps) {
                    Iterator iterator = entryset.iterator();

                    while (true) {
                        while (true) {
                            Map.Entry entry;
                            do {
                                if (!iterator.hasNext()) {
                                    long fileSize = this.fileSize((File) olderSetEntry);
                                    if (olderSetEntry != null && ((File) olderSetEntry).delete()) {
                                        this.fileTimestamps.remove(olderSetEntry);
                                    }

                                    return fileSize;
                                }

                                entry = (Map.Entry) iterator.next();
                            } while (olderSetEntry != null && ((Long) entry.getValue()).longValue() >= olderValue.longValue());

                            olderSetEntry = (File) entry.getKey();
                            olderValue = (Long) entry.getValue();
                        }
                    }
                }
            }
        }
    }
}
