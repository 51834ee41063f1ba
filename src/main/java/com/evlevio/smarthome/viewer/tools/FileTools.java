/*
 * Merges MP4 recordings into one file in two passes over the sources. The first pass adds at most
 * one video and one audio format to the muxer, because every addTrack must happen before start().
 * The second pass copies the video and audio samples of each file. It shifts their timestamps by a
 * running offset so that each file plays after the one before it. The muxer and any open extractor
 * are released in finally, whether the merge works or fails.
 */
package com.evlevio.smarthome.viewer.tools;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.evlevio.smarthome.viewer.bean.config.MediaFileBean;
import com.hm.utils.HmLogUtils;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * File helpers for downloaded records.
 */
public class FileTools {
    private static final String TAG = "FileTools";
    /**
     * Gap put between the last sample of one file and the first of the next.
     */
    private static final long FILE_GAP_US = 40000L;

    /**
     * Joins the MP4 files in sources, in list order, into target. The first video and the first
     * audio track found are kept. Returns 0 on success and -1 on failure.
     */
    public static int mergeMediaFile(List<MediaFileBean> sources, MediaFileBean target) {
        if (sources == null || sources.isEmpty() || target == null) {
            return -1;
        }
        MediaMuxer muxer = null;
        MediaExtractor extractor = null;
        try {
            muxer = new MediaMuxer(target.getFilePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int videoTrack = -1;
            int audioTrack = -1;
            for (MediaFileBean source : sources) {
                extractor = new MediaExtractor();
                extractor.setDataSource(source.getFilePath());
                for (int i = 0; i < extractor.getTrackCount(); i++) {
                    MediaFormat format = extractor.getTrackFormat(i);
                    String mime = format.getString(MediaFormat.KEY_MIME);
                    if (mime == null) {
                        continue;
                    }
                    // Only the first video format seen in any source is added; the video samples
                    // of later files are written into that same track.
                    if (mime.startsWith("video/") && videoTrack < 0) {
                        videoTrack = muxer.addTrack(format);
                    } else if (mime.startsWith("audio/") && audioTrack < 0) {
                        audioTrack = muxer.addTrack(format);
                    }
                }
                extractor.release();
                extractor = null;
            }
            // A set of files with neither video nor audio fails here, before start().
            if (videoTrack < 0 && audioTrack < 0) {
                return -1;
            }
            muxer.start();
            // One 2 MiB buffer is reused for every sample, filled from offset 0 each time.
            ByteBuffer buffer = ByteBuffer.allocate(2 * 1024 * 1024);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long offsetUs = 0;
            for (MediaFileBean source : sources) {
                extractor = new MediaExtractor();
                extractor.setDataSource(source.getFilePath());
                // Starting at offsetUs means a file with no samples moves the offset on by the gap
                // alone.
                long lastUs = offsetUs;
                for (int i = 0; i < extractor.getTrackCount(); i++) {
                    String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                    int outTrack = -1;
                    if (mime != null && mime.startsWith("video/")) {
                        outTrack = videoTrack;
                    } else if (mime != null && mime.startsWith("audio/")) {
                        outTrack = audioTrack;
                    }
                    if (outTrack < 0) {
                        continue;
                    }
                    // Tracks are selected one at a time, so all video samples of a file are
                    // written before its audio samples. Unselecting afterwards keeps the next
                    // track's read on its own.
                    extractor.selectTrack(i);
                    while (true) {
                        int size = extractor.readSampleData(buffer, 0);
                        // A negative size means the selected track has no more samples.
                        if (size < 0) {
                            break;
                        }
                        info.offset = 0;
                        info.size = size;
                        // If the first file's latest sample is at 9,960,000 µs, the offset becomes
                        // 10,000,000 µs. A sample at 0 in the second file is then written at
                        // 10,000,000 µs.
                        info.presentationTimeUs = offsetUs + extractor.getSampleTime();
                        // Only the sync flag is carried over, as the key-frame flag.
                        info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                                ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                        muxer.writeSampleData(outTrack, buffer, info);
                        lastUs = Math.max(lastUs, info.presentationTimeUs);
                        extractor.advance();
                    }
                    extractor.unselectTrack(i);
                }
                extractor.release();
                extractor = null;
                // The next file begins 40 ms after the latest timestamp written from this file,
                // taken over both tracks.
                offsetUs = lastUs + FILE_GAP_US;
            }
            muxer.stop();
            return 0;
        } catch (Exception e) {
            HmLogUtils.INSTANCE.e(TAG, "mergeMediaFile fail: " + e);
            return -1;
        } finally {
            // The extractor is set to null after each normal release, so this releases only the
            // one left open by an exception.
            if (extractor != null) {
                try {
                    extractor.release();
                } catch (Exception ignored) {
                }
            }
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
