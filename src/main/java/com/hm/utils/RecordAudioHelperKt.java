/*
 * Builds little-endian binary audio headers and trims audio files. createWavHeader fills a 44-byte
 * PCM WAV header, and createG711Header fills a 20-byte header of five 32-bit fields. Both write
 * through setInt, setShort and setString at fixed offsets. truncateFileEnd cuts bytes off a file's
 * end.
 */
package com.hm.utils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import kotlin.collections.ArraysKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class RecordAudioHelperKt {
    /**
     * totalAudioLen counts only the sample bytes. With 16000 Hz, 1 channel, 16 bits and 32000 data
     * bytes, this writes RIFF size 32036, byte rate 32000 and block align 2.
     */
    public static final byte[] createWavHeader(int sampleRate, short channels, short bitsPerSample, int totalAudioLen) {
        byte[] header = new byte[44]; // WAV头固定長度

        // RIFF chunk
        setString(header, "RIFF", 0, 4);
        setInt(header, totalAudioLen + 44 - 8, 4); // 文件總長度 - 8
        setString(header, "WAVE", 8, 4);

        // fmt chunk
        setString(header, "fmt ", 12, 4);
        setInt(header, 16, 16); // fmt chunk 大小
        setShort(header, (short) 1, 20); // 音頻格式 (1=PCM)
        setShort(header, channels, 22); // 聲道數
        setInt(header, sampleRate, 24); // 採樣率
        setInt(header, sampleRate * channels * bitsPerSample / 8, 28); // 字節率
        setShort(header, (short) (channels * bitsPerSample / 8), 32); // 块對齊
        setShort(header, bitsPerSample, 34); // 位深度

        // data chunk
        setString(header, "data", 36, 4);
        setInt(header, totalAudioLen, 40); // 音頻數據長度

        return header;
    }

    private static final void setInt(byte[] array, int value, int offset) {
        for (int i = 0; i < 4; i++) {
            // Least significant byte first: 0x12345678 becomes 78 56 34 12 at offset through
            // offset+3.
            array[offset + i] = (byte) ((value >> (i * 8)) & 0xFF);
        }
    }

    /**
     * Low byte first; array needs room at offset and offset+1.
     */
    private static final void setShort(byte[] array, short value, int offset) {
        array[offset] = (byte) (value & 0xFF);
        array[offset + 1] = (byte) ((value >> 8) & 0xFF);
    }

    private static final void setString(byte[] array, String tag, int offset, int length) {
        // tag must encode to at least length bytes, or copyInto throws. Every tag passed here has
        // four characters.
        byte[] tagBytes = tag.getBytes(Charsets.US_ASCII);
        ArraysKt.copyInto(tagBytes, array, offset, 0, length);
    }

    // G711文件头（20字节）
    public static final byte[] createG711Header(int sampleRate, int channelCount, int headerLength, int totalAudioLen) {
        // Fields sit at offsets 0, 4, 8, 12 and 16; headerLength is stored as passed, not
        // computed.
        int offset = 0;
        byte[] header = new byte[20]; // 固定20字节

        // 编码格式（4字节）
        setInt(header, 1001, offset);
        offset += 4;

        // 总数据长度（4字节）
        setInt(header, totalAudioLen, offset);
        offset += 4;

        // 采样率（4字节）
        setInt(header, sampleRate, offset);
        offset += 4;

        // 声道数（4字节）
        setInt(header, channelCount, offset);
        offset += 4;

        // 文件头总长度（4字节）
        setInt(header, headerLength, offset);
        return header;
    }

    /**
     * Shortens the file in place by truncateLength bytes: a 1044-byte file with truncateLength 44
     * ends at 1000 bytes. closeFinally closes the file on both the success and the error path.
     */
    public static final void truncateFileEnd(File file, long truncateLength) throws IOException {
        Intrinsics.checkNotNullParameter(file, "file");

        // 以读写模式打开文件
        RandomAccessFile rafFile = new RandomAccessFile(file, "rw");
        try {
            long fileLength = rafFile.length();
            long newLength = fileLength - truncateLength;

            // 确保新长度不小于 0
            if (newLength < 0) {
                // Thrown before setLength, so the file keeps its length when truncateLength
                // exceeds it.
                throw new IllegalArgumentException("无效的截断长度 newLength = " + newLength);
            }

            rafFile.setLength(newLength);
        } catch (Throwable th) {
            CloseableKt.closeFinally(rafFile, th);
            throw th;
        }
        CloseableKt.closeFinally(rafFile, null);
    }
}
