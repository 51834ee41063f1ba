/*
 * Wraps a single Android MediaCodec video decoder for H.264 or H.265 at a width and height fixed
 * at construction. The constructor chooses and creates the codec, startDecode configures and
 * starts it on a Surface, decodeFrameX or decodeFrameNotDoRender then queue one frame per call and
 * take back at most one output buffer, and release stops and frees both the codec and the Surface.
 * Two flags record whether creation and configuration succeeded; flush, decodeFrameX and
 * isDecoderAvailable read them before touching the codec. The constructor, flush, startDecode,
 * decodeFrameX and release all lock on the instance, so those calls run one at a time.
 */
package com.evlevio.smarthome.viewer.ui.optimize;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import com.evlevio.smarthome.viewer.business.impl.DecoderExtKt;
import com.evlevio.smarthome.viewer.callback.OnFormatChangedListener;
import com.hm.utils.HmLogUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class YHardDecoder {
    private Surface bindSurface;
    /**
     * Up to 5,000,000 microseconds, that is five seconds, is spent waiting for a free input slot
     * before a call gives up.
     */
    private final long INPUT_DEFAULT_TIMEOUT_US = 5000000;
    /**
     * Output is polled for at most 1,000 microseconds (one millisecond), so a frame queued now may
     * only come out on a later call.
     */
    private final long OUTPUT_DEFAULT_TIMEOUT_US = 1000;
    /**
     * Reused by every output dequeue; it is filled in by the codec and read right after, under the
     * same call.
     */
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private final boolean isH265;
    /**
     * Set by startDecode once configure and start return without throwing; decoding is refused
     * until it is true.
     */
    private boolean videoDecoderConfigureSuccess = false;
    /**
     * Set at the end of the constructor only when codec creation did not throw.
     */
    private boolean videoDecoderInitSuccess = false;
    private final String TAG;
    private final OnFormatChangedListener onFormatChangedListener;
    private MediaCodec videoDecoder;
    private final String mimeType;
    private final int videoWidth;
    private final int videoHeight;


    /**
     * Creates the codec but does not configure it; startDecode must follow before any frame can be
     * decoded.
     */
    public YHardDecoder(boolean isH265, int videoDataWidth, int videoDataHeight, OnFormatChangedListener onFormatChangedListener) {
        this.isH265 = isH265;
        this.TAG = "YHardDecoder";
        this.videoWidth = videoDataWidth;
        this.videoHeight = videoDataHeight;
        this.onFormatChangedListener = onFormatChangedListener;
        // The MIME type drives both the codec choice here and the format passed to configure
        // later.
        mimeType = isH265 ? MediaFormat.MIMETYPE_VIDEO_HEVC : MediaFormat.MIMETYPE_VIDEO_AVC;
        synchronized (this) {
            try {
                String googleCodecName;
                // The name chosen here is only used if no HiSilicon codec matches.
                if (Intrinsics.areEqual(MediaFormat.MIMETYPE_VIDEO_HEVC, mimeType)) {
                    googleCodecName = "OMX.google.hevc.decoder";
                } else {
                    googleCodecName = "OMX.google.h264.decoder";
                }
                // Prefer a HiSilicon decoder, then the Google software decoder, then the platform default
                String hisiCodecName = getHisiDecoderName(mimeType);
                if (hisiCodecName != null) {
                    HmLogUtils.INSTANCE.i(TAG, "use hisi decoder name = " + hisiCodecName);
                    videoDecoder = MediaCodec.createByCodecName(hisiCodecName);
                } else {
                    // The Google decoder is taken only when the platform check returns false and
                    // the support check accepts that codec name; otherwise the platform chooses a
                    // decoder for the MIME type.
                    if (!DecoderExtKt.isHarmonyOS() && DecoderExtKt.isSupportGoogleDecoder(googleCodecName)) {
                        videoDecoder = MediaCodec.createByCodecName(googleCodecName);
                    } else {
                        videoDecoder = MediaCodec.createDecoderByType(mimeType);
                    }
                }
                // Reads back the chosen codec's name and supported types purely for logging.
                MediaCodecInfo codecInfo = videoDecoder != null ? videoDecoder.getCodecInfo() : null;
                String name = codecInfo != null ? codecInfo.getName() : null;
                String supportTypes = Arrays.toString(codecInfo != null ? codecInfo.getSupportedTypes() : null);
                // Arrays.toString turns a null array into the text "null", so this value is never
                // null.
                Intrinsics.checkNotNullExpressionValue(supportTypes, "toString(...)");

                HmLogUtils.INSTANCE.i(this.TAG, "codecInfo = " + name + " SupportTypes = " + supportTypes + " Thread = " + Thread.currentThread());

                // Reached only if every call above returned normally; any exception leaves the
                // flag false, which later makes decodeFrameX return -2 and flush do nothing.
                this.videoDecoderInitSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
                HmLogUtils.INSTANCE.i(this.TAG, "initHardDecoder Error e = " + e);
            }
        }
    }


    // Returns the name of a HiSilicon decoder supporting the mime type and video size, or null
    private String getHisiDecoderName(String mime) {
        // REGULAR_CODECS lists only the codecs usable for normal playback, not the extra tunnelled
        // or secure variants.
        MediaCodecList codecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        // The constructor's width and height are used, so a HiSilicon codec that cannot handle
        // this size is skipped.
        MediaFormat format = MediaFormat.createVideoFormat(mime, this.videoWidth, this.videoHeight);
        Intrinsics.checkNotNullExpressionValue(format, "createVideoFormat(...)");
        for (MediaCodecInfo info : codecList.getCodecInfos()) {
            if (!info.isEncoder()) {
                String name = info.getName();
                Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                // The prefix match ignores case, so "omx.HISI." also counts.
                if (StringsKt.startsWith(name, "OMX.hisi.", true)) {
                    String[] types = info.getSupportedTypes();
                    Intrinsics.checkNotNullExpressionValue(types, "getSupportedTypes(...)");
                    for (String type : types) {
                        if (StringsKt.equals(type, mime, true)) {
                            try {
                                // When the size is not supported, break leaves only the inner loop
                                // over types, and the search moves on to the next codec.
                                if (!info.getCapabilitiesForType(mime).isFormatSupported(format)) {
                                    break;
                                }
                            } catch (Exception e) {
                                // A codec whose capabilities cannot be read is treated the same as
                                // one that does not support the format.
                                break;
                            }
                            // The first matching codec in list order wins.
                            return info.getName();
                        }
                    }
                }
            }
        }
        return null;
    }

    public final void flush() {
        synchronized (this) {
            try {
                HmLogUtils.INSTANCE.i(TAG, "flush MediaCodeC --- init = " + this.videoDecoderInitSuccess + " configure = " + this.videoDecoderConfigureSuccess + " Thread = " + Thread.currentThread());
                // MediaCodec.flush is only valid after the codec has been started, so nothing is
                // flushed until both creation and startDecode have succeeded.
                if (videoDecoderInitSuccess && videoDecoderConfigureSuccess) {
                    MediaCodec decoder = videoDecoder;
                    if (decoder != null) {
                        decoder.flush();
                    }
                }
            } catch (Exception e) {
                HmLogUtils.INSTANCE.i(TAG, "flush MediaCodeC --- e = " + e.getMessage() + " Thread = " + Thread.currentThread());
                e.printStackTrace();
            }
        }
    }

    /**
     * Must be called once after construction; the surface becomes the render target for every
     * frame released with rendering turned on.
     */
    public final void startDecode(Surface surface) {
        Intrinsics.checkNotNullParameter(surface, "surface");
        synchronized (this) {
            try {
                HmLogUtils.INSTANCE.i(TAG, "startDecode -- configure surface isValid = " + surface.isValid() + " Thread = " + Thread.currentThread());
                // Stored so that release() can free it later; the decoder takes ownership of this
                // surface.
                bindSurface = surface;
                MediaFormat format = MediaFormat.createVideoFormat(mimeType, videoWidth, videoHeight);
                Intrinsics.checkNotNullExpressionValue(format, "createVideoFormat(...)");
                MediaCodec decoder = this.videoDecoder;
                if (decoder != null) {
                    // No crypto object is passed, and flags of 0 configure the codec as a decoder
                    // rather than an encoder.
                    decoder.configure(format, surface, null, 0);
                }

                decoder = this.videoDecoder;
                if (decoder != null) {
                    decoder.start();
                }

                // The flag is still set when videoDecoder is null, since both calls are skipped;
                // decodeFrameX's own null check then blocks decoding.
                this.videoDecoderConfigureSuccess = true;
                HmLogUtils.INSTANCE.i(TAG, "startDecode -- configure surface finish");
            } catch (Exception e) {
                e.printStackTrace();
                HmLogUtils.INSTANCE.i(TAG, "videoDecoder.configure Error e = " + e.getMessage());
            }
        }
    }

    /**
     * Returns 0 only when a decoded frame was rendered during this call, -2 when the decoder is
     * not ready or no input slot freed up within five seconds, and -1 in every other case,
     * including a format change, no output yet, or an exception.
     */
    public final int decodeFrameX(byte[] videoFrame, int videoFrameLength) {
        Intrinsics.checkNotNullParameter(videoFrame, "videoFrame");
        synchronized (this) {
            int result;
            // Both flags and a live codec are required, so calls made before startDecode or after
            // release fall through to the -2 path below.
            if (videoDecoderInitSuccess && videoDecoderConfigureSuccess && videoDecoder != null) {
                try {
                    int inputBufferId = videoDecoder != null ? videoDecoder.dequeueInputBuffer(this.INPUT_DEFAULT_TIMEOUT_US) : -1;
                    if (inputBufferId >= 0) {
                        MediaCodec decoder = this.videoDecoder;
                        // 0 is the value returned only on the rendered-frame path.
                        result = 0;
                        ByteBuffer inputBuffer = decoder != null ? decoder.getInputBuffer(inputBufferId) : null;
                        if (inputBuffer != null) {
                            Buffer buffer = inputBuffer;
                            // clear() resets position to 0 and limit to capacity, so the frame is
                            // written from the start of the slot.
                            buffer.clear();
                            // A negative length marks the end of the stream
                            if (videoFrameLength < 0) {
                                decoder = this.videoDecoder;
                                if (decoder != null) {
                                    // The timestamp is the
                                    // current time in microseconds.
                                    decoder.queueInputBuffer(inputBufferId, 0, 0, System.nanoTime() / 1000L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                }
                            } else {
                                try {
                                    // Throws if the frame is larger than the slot's capacity or
                                    // the length is beyond the array's end.
                                    inputBuffer.put(videoFrame, 0, videoFrameLength);
                                } catch (RuntimeException e) {
                                    // Hand the empty slot back so the codec keeps its input buffers.
                                    if (decoder != null) {
                                        decoder.queueInputBuffer(inputBufferId, 0, 0, System.nanoTime() / 1000L, 0);
                                    }
                                    // The rethrown exception reaches the outer catch, so the
                                    // caller gets -1.
                                    throw e;
                                }
                                decoder = this.videoDecoder;
                                if (decoder != null) {
                                    decoder.queueInputBuffer(inputBufferId, 0, videoFrameLength, System.nanoTime() / 1000L, 0);
                                }
                            }

                            // Exactly one output poll happens per input, so output lags input
                            // whenever the codec holds frames back.
                            int outputBufferId = videoDecoder.dequeueOutputBuffer(this.bufferInfo, this.OUTPUT_DEFAULT_TIMEOUT_US);
                            if (outputBufferId >= 0) {
                                // A buffer with a negative size is not released here and the call
                                // returns -1.
                                if (this.bufferInfo.size >= 0) {
                                    MediaCodec outputDecoder = this.videoDecoder;
                                    if (outputDecoder != null) {
                                        // Passing true sends the frame to the surface given to
                                        // startDecode.
                                        outputDecoder.releaseOutputBuffer(outputBufferId, true);
                                    }

                                    return result;
                                }
                            } else if (outputBufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                                decoder = this.videoDecoder;
                                MediaFormat outputFormat = decoder != null ? decoder.getOutputFormat() : null;
                                // getInteger throws if a key is missing; the outer catch turns
                                // that into -1.
                                int outputVideoWidth = outputFormat != null ? outputFormat.getInteger(MediaFormat.KEY_WIDTH) : 0;
                                int outputVideoHeight = outputFormat != null ? outputFormat.getInteger(MediaFormat.KEY_HEIGHT) : 0;
                                OnFormatChangedListener changedListener = this.onFormatChangedListener;
                                if (changedListener != null) {
                                    changedListener.onWHChanged(outputVideoWidth, outputVideoHeight);
                                }
                            }

                            // Also covers the case where no output arrives within the
                            // one-millisecond wait.
                            return -1;
                        }

                        Log.e(this.TAG, "decodeFramesToImage: inputBuffer is null");
                        return -1;
                    }

                    Log.e(this.TAG, "dequeueInputBuffer error");
                    // -2 separates running out of input slots from the -1 decode failures.
                    return -2;
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(this.TAG, "decode frame error length = " + videoFrameLength + " init = " + this.videoDecoderInitSuccess + " configure = " + this.videoDecoderConfigureSuccess + " catch e = " + e.getMessage());
                    return -1;
                }
            }

            // Builds a diagnostic message naming which of the three preconditions failed.
            StringBuilder message = (new StringBuilder()).append("decodeFrameX cannot decode init = ").append(this.videoDecoderInitSuccess).append(" configure = ").append(this.videoDecoderConfigureSuccess).append(" decoder == null = ");
            MediaCodec decoder = this.videoDecoder;
            boolean decoderMissing;
            if (decoder == null) {
                decoderMissing = true;
            } else {
                decoderMissing = false;
            }

            result = -2;
            Log.e(this.TAG, message.append(decoderMissing).toString());
            return result;
        }
    }

    /**
     * Uses frameId as the presentation timestamp and discards decoded output without drawing it;
     * it returns -2 when no input slot is free and -1 on every other path, so the return value
     * never indicates that a frame came out.
     */
    public final int decodeFrameNotDoRender(byte[] videoFrame, int videoFrameLength, long frameId) {
        try {
            int inputBufferId = videoDecoder != null ? videoDecoder.dequeueInputBuffer(this.INPUT_DEFAULT_TIMEOUT_US) : -1;
            // The code treats a timed-out or absent input slot as the signal for the caller to
            // switch to software decoding.
            if (inputBufferId < 0) {
                HmLogUtils.INSTANCE.e(TAG, "decodeFramesToImage: inputBufferId cant be used, switch soft decoder!");
                return -2;
            }


            MediaCodec decoder = videoDecoder;
            ByteBuffer inputBuffer = decoder != null ? decoder.getInputBuffer(inputBufferId) : null;
            if (inputBuffer == null) {
                HmLogUtils.INSTANCE.e(TAG, "decodeFramesToImage: inputBuffer is null");
                return -1;
            }
            Buffer buffer = inputBuffer;
            buffer.clear();
            if (videoFrameLength < 0) {
                decoder = videoDecoder;
                if (decoder != null) {
                    // Unlike decodeFrameX, the end-of-stream marker here is stamped with time 0.
                    decoder.queueInputBuffer(inputBufferId, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                }
            } else {
                inputBuffer.put(videoFrame, 0, videoFrameLength);
                decoder = videoDecoder;
                if (decoder != null) {
                    // frameId is passed unchanged as the timestamp in microseconds, so callers
                    // control the ordering the codec sees.
                    decoder.queueInputBuffer(inputBufferId, 0, videoFrameLength, frameId, 0);
                }
            }

            int outBufferId = videoDecoder != null ? videoDecoder.dequeueOutputBuffer(this.bufferInfo, this.OUTPUT_DEFAULT_TIMEOUT_US) : -1;
            if (outBufferId >= 0) {
                MediaCodec outputDecoder = videoDecoder;
                if (outputDecoder != null) {
                    // Passing false returns the buffer to the codec without rendering it.
                    outputDecoder.releaseOutputBuffer(outBufferId, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }

        // Reached after both success and no output, so the caller cannot tell them apart from the
        // return value.
        return -1;
    }

    public final void clearDecoderOutPutCache() {
        // Waits at most 100 microseconds and removes at most one buffer, so draining several
        // buffers takes repeated calls.
        int outBufferId = videoDecoder != null ? videoDecoder.dequeueOutputBuffer(this.bufferInfo, 100L) : -1;
        if (outBufferId >= 0) {
            MediaCodec decoder = videoDecoder;
            if (decoder != null) {
                decoder.releaseOutputBuffer(outBufferId, false);
            }
        }
    }


    // Default-argument constructor: bit 8 of the mask leaves the listener unset
    public YHardDecoder(boolean isH265, int videoDataWidth, int videoDataHeight, OnFormatChangedListener onFormatChangedListener, int defaultsMask, DefaultConstructorMarker marker) {
        // The mask value 8 is 1 shifted left by 3, the fourth parameter's position; for example a
        // mask of 8 gives a null listener even when one is passed.
        this(isH265, videoDataWidth, videoDataHeight, (defaultsMask & 8) != 0 ? null : onFormatChangedListener);
    }

    /**
     * Stop and release sit in separate try blocks so a failing stop still lets release run; the
     * two success flags are not reset.
     */
    public final void release() {
        synchronized (this) {
            try {
                HmLogUtils.INSTANCE.i(TAG, "release MediaCodeC Thread = " + Thread.currentThread());
                MediaCodec decoder = videoDecoder;
                if (decoder != null) {
                    decoder.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

            try {
                MediaCodec decoder = videoDecoder;
                if (decoder != null) {
                    decoder.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Cleared in finally, so later calls see no codec even if release threw.
                this.videoDecoder = null;
            }
            try {
                Surface surface = bindSurface;
                if (surface != null) {
                    // The surface passed to startDecode is released here, so it cannot be reused
                    // afterwards.
                    surface.release();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                this.bindSurface = null;
            }

            HmLogUtils.INSTANCE.i(TAG, "release MediaCodeC return Thread = " + Thread.currentThread());
        }

    }


    /**
     * Returns the constructor's width, not the size later reported to the listener after a format
     * change.
     */
    public final int getVideoWidth() {
        return this.videoWidth;
    }

    public final int getVideoHeight() {
        return this.videoHeight;
    }

    /**
     * May be null when the default-argument constructor left it unset.
     */
    public final OnFormatChangedListener getOnFormatChangedListener() {
        return this.onFormatChangedListener;
    }

    /**
     * True once the constructor created a codec and startDecode configured and started it.
     */
    public final boolean isDecoderAvailable() {
        boolean available;
        if (videoDecoderInitSuccess && videoDecoderConfigureSuccess) {
            available = true;
        } else {
            available = false;
        }

        return available;
    }

    public final boolean isH265() {
        return this.isH265;
    }
}
