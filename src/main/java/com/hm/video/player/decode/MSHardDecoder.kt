/*
 * Wraps one Android MediaCodec video decoder for H.264 or H.265 frames, either rendering them onto
 * a Surface or copying the decoded planes into caller-owned Y/U/V or Y/UV byte arrays.
 * Construction picks a decoder by priority (an OMX.hisi. codec, then a vendor hardware codec, then
 * the OMX.google software codec, then the platform default) and chooses the color format the
 * renderer is told about. Callers must call startDecode() before any decode call succeeds, may
 * call flush() between streams, and end with release(). The lifecycle and decode methods lock on
 * the instance, and the init and configure flags gate every decode path.
 */
package com.hm.video.player.decode

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import android.os.Build
import android.util.Log
import android.view.Surface
import com.evlevio.smarthome.viewer.business.impl.DecoderExtKt.isHarmonyOS
import com.evlevio.smarthome.viewer.business.impl.DecoderExtKt.isSupportGoogleDecoder
import com.evlevio.smarthome.viewer.callback.OnFormatChangedListener
import com.hm.utils.HmLogUtils
import com.hm.video.player.renderer.MediaFormatChangeCallback
import java.util.Arrays

/**
 * A decoder instance serves one camera stream of fixed type and size. The two optional callbacks
 * are how it reports output size changes and switches between semi-planar and planar output.
 */
class MSHardDecoder constructor(
    val isH265: Boolean,
    val videoWidth: Int,
    val videoHeight: Int,
    val camId: Int,
    val onFormatChangedListener: OnFormatChangedListener? = null,
    val mediaFormatChangeCallback: MediaFormatChangeCallback? = null
) {
    /**
     * The camId suffix keeps log lines from several decoders running side by side apart.
     */
    private val TAG = "YHardDecoder_$camId"
    /**
     * A single BufferInfo is reused by every dequeueOutputBuffer call, so it only holds the result
     * of the latest dequeue and relies on calls not overlapping.
     */
    private val bufferInfo = MediaCodec.BufferInfo()
    /**
     * Both timeouts are in microseconds: 50,000 µs is 50 ms to wait for a free input buffer and
     * 5,000 µs is 5 ms per output poll.
     */
    private val INPUT_DEFAULT_TIMEOUT_US = 50 * 1000L
    private val OUTPUT_DEFAULT_TIMEOUT_US = 5 * 1000L
    /**
     * Any isH265 value other than true selects the AVC type, and this string picks both the codec
     * names and the format passed to configure().
     */
    private val mimeType = if (isH265) "video/hevc" else "video/avc"
    private var videoDecoder: MediaCodec? = null
    /**
     * Set only at the end of a successful init block; the decode paths return -2 while it is
     * false.
     */
    private var videoDecoderInitSuccess = false
    private var videoDecoderConfigureSuccess = false
    private var bindSurface: Surface? = null
    /**
     * Holds a MediaCodecInfo color format constant, first picked from the codec's capabilities and
     * later replaced by the color format the decoder actually reports.
     */
    private var selectColorFormat: Int = 0
    /**
     * Decides whether decodeFrameToYUV copies two planes (Y and UV) or three (Y, U and V), and is
     * what the renderer is told through mediaFormatChangeCallback.
     */
    private var isSemiPlanarYUV: Boolean = false
    
    // 诊断日志 Diagnostic logging
    private var outputFrameCount = 0

    /**
     * Runs under the instance lock so no other synchronized method can see a half-built decoder;
     * any exception leaves videoDecoderInitSuccess false and the object unusable for decoding,
     * while the constructor itself still returns normally.
     */
    init {
        synchronized(this) {
            try {
                // This name is only a candidate: it is used when neither lookup below finds a
                // codec and isSupportGoogleDecoder accepts it.
                val googleDecoderName: String = when (mimeType) {
                    "video/hevc" -> {
                        "OMX.google.hevc.decoder"
                    }

                    else -> {
                        "OMX.google.h264.decoder"
                    }
                }

                // The hisi name is passed into the vendor search so the same codec is not
                // considered twice.
                val hisiDecoderName: String? = getHisiDecoderName(mimeType)
                val vendorHardwareDecoderName: String? = getVendorHardwareDecoderName(
                    mimeType = mimeType,
                    excludedHisiName = hisiDecoderName
                )
                // The first matching branch wins, so an OMX.hisi. codec that supports the size
                // always takes precedence over any other vendor hardware codec.
                videoDecoder = when {
                    hisiDecoderName != null -> {
                        HmLogUtils.i(TAG, "use hisi decoder name = $hisiDecoderName")
                        MediaCodec.createByCodecName(hisiDecoderName)
                    }

                    vendorHardwareDecoderName != null -> {
                        HmLogUtils.i(TAG, "use vendor decoder name = $vendorHardwareDecoderName")
                        MediaCodec.createByCodecName(vendorHardwareDecoderName)
                    }

                    // The software decoder is skipped whenever isHarmonyOS() returns true, which
                    // sends those devices straight to createDecoderByType.
                    !isHarmonyOS() && isSupportGoogleDecoder(googleDecoderName) -> {
                        HmLogUtils.i(TAG, "use google decoder name = $googleDecoderName")
                        MediaCodec.createByCodecName(googleDecoderName)
                    }

                    else -> {
                        // Falls back to whatever decoder the platform lists first for the MIME
                        // type; this can throw when none exists, which ends init through the catch
                        // below.
                        HmLogUtils.i(TAG, "use createDecoderByType mimeType = $mimeType")
                        MediaCodec.createDecoderByType(mimeType)
                    }
                }
                // 调用getCodecInfo() 方法获取MediaCodecInfo instance
                val codecInfo = videoDecoder?.codecInfo

                // The color format and the renderer callback are only set when codecInfo is
                // available; otherwise selectColorFormat stays 0 and isSemiPlanarYUV stays false.
                if (codecInfo != null) {
                    selectColorFormat =
                        selectColorFormat(
                            codecInfo,
                            mimeType
                        )
                    // The renderer hears the planar/semi-planar choice here, before any frame is
                    // decoded, so it can build matching textures up front.
                    isSemiPlanarYUV = isSemiPlanarYUV(selectColorFormat)
                    mediaFormatChangeCallback?.onMediaFormatChanged(
                        isSemiPlanarYUV
                    )
                }
                HmLogUtils.i(
                    TAG,
                    "codecInfo = ${codecInfo?.name} SupportTypes = ${
                        Arrays.toString(
                            codecInfo?.supportedTypes
                        )
                    }" + "init selectColorFormat=$selectColorFormat" +
                            " isSemiPlanarYUV=$isSemiPlanarYUV" +
                            " videoDecoder = " +
                            "$videoDecoder"
                )
                // Reached only when creating the codec and reading its color format did not throw.
                videoDecoderInitSuccess = true
            } catch (e: Exception) {
                // The exception is logged and swallowed, so callers learn of a failed init only
                // through isDecoderAvailable() or the -2 returned by the decode calls.
                e.printStackTrace()
                HmLogUtils.i(TAG, "initHardDecoder Error e = $e")
            }
        }
    }

    /**
     * Returns the first non-encoder codec whose name starts with OMX.hisi. (ignoring case) and
     * that reports the requested MIME type and the constructor's width and height as supported, or
     * null.
     */
    private fun getHisiDecoderName(mimeType: String): String? {
        val codecList = MediaCodecList(MediaCodecList.REGULAR_CODECS)
        val format = MediaFormat.createVideoFormat(
            mimeType,
            videoWidth,
            videoHeight
        )
        // Codecs are checked in the order MediaCodecList returns them, so the earliest qualifying
        // one is chosen.
        for (info in codecList.codecInfos) {
            if (info.isEncoder) {
                continue
            }
            // The prefix test ignores case, so a name starting with omx.HISI. also matches.
            if (!info.name.startsWith("OMX.hisi.", ignoreCase = true)) {
                continue
            }
            val types = info.supportedTypes
            for (type in types) {
                if (!type.equals(mimeType, ignoreCase = true)) {
                    continue
                }
                // A capabilities query that throws is treated the same as an unsupported format
                // for this codec.
                try {
                    val capabilities = info.getCapabilitiesForType(mimeType)
                    if (capabilities.isFormatSupported(format)) {
                        return info.name
                    }
                } catch (_: Exception) {
                }
                // After the one matching type has been checked, the remaining types of this codec
                // are skipped and the search moves on to the next codec.
                break
            }
        }
        return null
    }

    /**
     * Looks for a hardware-accelerated vendor decoder that can handle the MIME type at the
     * constructor's size, skipping the codec already chosen by getHisiDecoderName.
     */
    private fun getVendorHardwareDecoderName(
        mimeType: String,
        excludedHisiName: String?
    ): String? {
        // isHardwareAccelerated, isSoftwareOnly and isVendor exist only from API 29 (Q), so older
        // devices skip this search and fall through to the next choice in init.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return null
        }
        val codecList = MediaCodecList(MediaCodecList.REGULAR_CODECS)
        val format = MediaFormat.createVideoFormat(
            mimeType,
            videoWidth,
            videoHeight
        )
        for (info in codecList.codecInfos) {
            if (info.isEncoder) {
                continue
            }
            // Comparing names without regard to case keeps the hisi codec out even if its name is
            // reported with different capitalization.
            if (excludedHisiName != null && excludedHisiName.equals(info.name, ignoreCase = true)) {
                continue
            }
            val types = info.supportedTypes
            for (type in types) {
                if (!type.equals(mimeType, ignoreCase = true)) {
                    continue
                }
                // Each break here rejects the whole codec after its matching MIME type is found
                // and moves on to the next codec in the list.
                if (!info.isHardwareAccelerated || info.isSoftwareOnly) {
                    break
                }
                // Hardware codecs that are not marked as vendor codecs are rejected as well.
                if (!info.isVendor) {
                    break
                }
                var capabilities: MediaCodecInfo.CodecCapabilities? = null
                try {
                    capabilities = info.getCapabilitiesForType(mimeType)
                } catch (_: Exception) {
                }
                if (capabilities == null) {
                    break
                }
                var formatSupported = false
                try {
                    formatSupported = capabilities.isFormatSupported(format)
                } catch (_: Exception) {
                }
                // Any exception from isSizeSupported counts as unsupported rather than ending the
                // search.
                val sizeRateSupported = try {
                    capabilities.videoCapabilities?.isSizeSupported(videoWidth, videoHeight) == true
                } catch (_: Exception) {
                    false
                }
                // A codec passes when either check succeeds; for example, a 1920x1080 stream is
                // accepted if isFormatSupported says no but isSizeSupported(1920, 1080) says yes.
                if (!formatSupported && !sizeRateSupported) {
                    break
                }
                return info.name
            }
        }
        return null
    }

    // YUV 420 color formats this decoder can hand out
    private fun isRecognizedFormat(colorFormat: Int): Boolean {
        // The Flexible format and the one extra numeric value are accepted alongside the standard
        // planar and semi-planar YUV 420 formats, so selectColorFormat can pick any of them.
        return when (colorFormat) {
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible,
            2141391876 -> true

            else -> false
        }
    }

    /**
     * Maps a color format to the layout decodeFrameToYUV copies: the two planar constants give
     * false, the listed semi-planar constants and numeric values give true, and anything else,
     * including COLOR_FormatYUV420Flexible, gives false and so takes the three-plane path.
     */
    private fun isSemiPlanarYUV(colorFormat: Int): Boolean {
        return when (colorFormat) {
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar -> false

            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar,
            MediaCodecInfo.CodecCapabilities.COLOR_TI_FormatYUV420PackedSemiPlanar,
            2141195776,
            2141196032,
            2143289346,
            2130706433,
            2130706434,
            2130706435,
            MediaCodecInfo.CodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar,
            2141391873,
            2141391874,
            2141391875,
            2141391876,
            2141391877 -> true

            else -> false
        }
    }

    /**
     * Returns the lowest-numbered recognized color format the codec lists for the MIME type, or
     * COLOR_FormatYUV420Flexible when none is recognized.
     */
    private fun selectColorFormat(
        codecInfo: MediaCodecInfo,
        mimeType: String
    ): Int {
        // Two device models listed by Build.MODEL skip the capability query and always get
        // COLOR_FormatYUV420SemiPlanar, so they always take the two-plane copy path.
        if (Build.MODEL.contains("FLA-AL10",false) || Build.MODEL.contains("PDNM00",false)) {
            return MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar
        }
        val capabilities = codecInfo.getCapabilitiesForType(mimeType)
        // Sorting the capability array means the loop returns the numerically smallest recognized
        // value, not the codec's preferred order; for example, if the codec lists Flexible first,
        // a standard planar or semi-planar format it also lists is picked instead, because those
        // constants are smaller.
        capabilities.colorFormats.sort()
        for (colorFormat in capabilities.colorFormats) {
            if (isRecognizedFormat(colorFormat)) {
                return colorFormat
            }
        }
        // The Flexible fallback maps to false in isSemiPlanarYUV, so the three-plane copy is used
        // until the decoder reports its real format.
        return MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible
    }

    /**
     * Discards at most one pending output frame per call, waiting up to 100 µs; callers that want
     * every queued frame dropped must call it repeatedly.
     */
    fun clearDecoderOutPutCache() {
        // 丢弃所有的输出缓存数据 discard the out put cache buffers
        val outputBufferId = videoDecoder?.dequeueOutputBuffer(bufferInfo, 100) ?: -1
        // Negative ids (no frame ready, format or buffer change) are ignored here, so nothing is
        // released.
        if (outputBufferId >= 0) {
            videoDecoder?.releaseOutputBuffer(outputBufferId, false)
        }
    }

    /**
     * 解码帧数据 decode
     */
    fun decodeFrameNotDoRender(
        frame: ByteArray?,
        length: Int,
        pts: Long
    ): Int {
        // Feeds one frame with the caller's pts and then discards up to one decoded frame without
        // rendering it.
        try {
            val inputBufferId =
                videoDecoder?.dequeueInputBuffer(INPUT_DEFAULT_TIMEOUT_US) ?: -1
            if (inputBufferId >= 0) {
                val inputBuffer = videoDecoder?.getInputBuffer(inputBufferId)
                if (inputBuffer != null) {
                    inputBuffer.clear()
                    // A negative length marks end of stream and copies nothing; with length 0 an
                    // empty buffer is queued as a normal frame.
                    if (length >= 0) inputBuffer.put(frame, 0, length) //add data to input buffer
                    // The end-of-stream buffer is queued with size 0 and pts 0, ignoring the pts
                    // argument.
                    if (length < 0) {
                        videoDecoder?.queueInputBuffer(
                            inputBufferId,
                            0,
                            0,
                            0,
                            MediaCodec.BUFFER_FLAG_END_OF_STREAM
                        )
                    } else {
                        videoDecoder?.queueInputBuffer(inputBufferId, 0, length, pts, 0)
                    }
                    // Only one 5 ms poll is made, so a frame not yet ready stays in the codec and
                    // may be dropped by a later call or by clearDecoderOutPutCache().
                    val outputBufferId =
                        videoDecoder?.dequeueOutputBuffer(bufferInfo, OUTPUT_DEFAULT_TIMEOUT_US) ?: -1
                    if (outputBufferId >= 0) {
                        videoDecoder?.releaseOutputBuffer(outputBufferId, false)
                    }
                    // 0 means the input was queued, whether or not an output frame was discarded.
                    return 0
                } else {
                    HmLogUtils.e(TAG, "decodeFramesToImage: inputBuffer is null")
                    return -1
                }
            } else {
                // -2 here means no input buffer freed up within 50 ms; the message tells callers
                // to switch to a software decoder.
                HmLogUtils.e(TAG, "decodeFramesToImage: inputBufferId cant be used, switch soft decoder!")
                return -2
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * decode
     *
     * @param videoFrame  frame
     * @param length length
     * @return 0: OK, -1: exception, -2 cannot use, -3: have to retry
     */
    fun decodeFrameToSurface(videoFrame: ByteArray, length: Int): Int {
        // Holding the lock across the whole queue-and-drain keeps flush() and release() from
        // running between queuing a frame and dequeuing its output.
        synchronized(this) {
            // Both flags must be true and the codec must still exist, so calls made before
            // startDecode() or after release() return -2 without touching the codec.
            return if (videoDecoderInitSuccess && videoDecoderConfigureSuccess && videoDecoder != null) {
                try {
                    val inputBufferId =
                        videoDecoder?.dequeueInputBuffer(INPUT_DEFAULT_TIMEOUT_US) ?: -1
                    if (inputBufferId >= 0) {
                        val inputBuffer = videoDecoder?.getInputBuffer(inputBufferId)
                        if (inputBuffer != null) {
                            inputBuffer.clear()
                            if (length >= 0) inputBuffer.put(videoFrame, 0, length) //add data to input buffer
                            if (length < 0) {
                                // Presentation time comes from System.nanoTime() divided by 1000,
                                // giving monotonic microseconds instead of the stream's own
                                // timestamps.
                                videoDecoder?.queueInputBuffer(
                                    inputBufferId,
                                    0,
                                    0,
                                    System.nanoTime() / 1000,
                                    MediaCodec.BUFFER_FLAG_END_OF_STREAM
                                )
                            } else {
                                videoDecoder?.queueInputBuffer(
                                    inputBufferId,
                                    0,
                                    length,
                                    System.nanoTime() / 1000,
                                    0
                                )
                            }
                            //queue data to decoder and get decode output
                            for (index in 0 until OUTPUT_DRAIN_MAX_COUNT) {
                                // Up to OUTPUT_DRAIN_MAX_COUNT (3) polls of 5 ms each, so one call
                                // can wait about 50 ms for input plus 15 ms for output.
                                val outputBufferId = videoDecoder!!.dequeueOutputBuffer(
                                    bufferInfo,
                                    OUTPUT_DEFAULT_TIMEOUT_US
                                )
                                // 获取到视频的时候
                                if (outputBufferId >= 0) {
                                    // Rendering with true sends the frame to the configured
                                    // Surface; an empty buffer is released unrendered and reported
                                    // as -3, the same value as DECODE_OUTPUT_PENDING.
                                    if (bufferInfo.size > 0) {
                                        videoDecoder?.releaseOutputBuffer(outputBufferId, true)
                                        return 0
                                    } else {
                                        videoDecoder?.releaseOutputBuffer(outputBufferId, false)
                                        return -3
                                    }
                                }
                                // 当输出格式发生改变的时候，尺寸需要重新调整
                                else if (outputBufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                                    // The ?: 0 fallbacks cover only a null format; a format that
                                    // lacks width or height throws and the call ends in the catch
                                    // with -1.
                                    val mediaFormat: MediaFormat? = videoDecoder?.outputFormat
                                    val videoWidth = mediaFormat?.getInteger("width") ?: 0
                                    val videoHeight = mediaFormat?.getInteger("height") ?: 0
                                    onFormatChangedListener?.onWHChanged(videoWidth, videoHeight)
                                    // A format change uses up one of the three polls, and the loop
                                    // polls again for the frame that follows it.
                                    continue
                                } else {
                                    // 没有可用的画面 No picture to decode.
                                    if (outputBufferId == MediaCodec.INFO_TRY_AGAIN_LATER) {
                                        // No frame ready within 5 ms is not an error; callers
                                        // should decode more input and try again.
                                        return DECODE_OUTPUT_PENDING
                                    }
                                    HmLogUtils.e(
                                        TAG,
                                        "decodeFramesToImage: err outputBufferId:$outputBufferId"
                                    )
                                    return -1
                                }
                            }
                            // Reached only when all three polls reported a format change.
                            return DECODE_OUTPUT_PENDING
                        } else {
                            Log.e(TAG, "decodeFramesToImage: inputBuffer is null")
                            return -1
                        }
                    } else {
                        Log.e(TAG, "dequeueInputBuffer error")
                        return -2
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e(
                        TAG,
                        "decode frame error length = $length init = $videoDecoderInitSuccess" +
                                " configure = $videoDecoderConfigureSuccess catch e = " + e.message
                    )
                }
                return -1
            } else {
                Log.e(
                    TAG, "decodeFrameX cannot decode init = " + videoDecoderInitSuccess +
                            " configure = " + videoDecoderConfigureSuccess + " decoder == null = " + (videoDecoder == null)
                )
                -2
            }
        }
    }

    /**
     * Decodes one frame and copies its planes into y and uv (semi-planar) or y, u and v (planar),
     * writing the crop rectangle's right and bottom edges into wh[0] and wh[1]; it returns 0 on
     * success, -1 on error, -2 when unusable and -3 when output is pending or empty.
     */
    fun decodeFrameToYUV(
        videoFrame: ByteArray, length: Int, y: ByteArray, u: ByteArray, v: ByteArray,
        uv: ByteArray, wh: IntArray
    ): Int {
        synchronized(this) {
            // Same gate as decodeFrameToSurface: both flags true and a live codec, otherwise -2.
            return if (videoDecoderInitSuccess && videoDecoderConfigureSuccess && videoDecoder != null) {
                try {
                    val inputBufferId =
                        videoDecoder?.dequeueInputBuffer(INPUT_DEFAULT_TIMEOUT_US) ?: -1
                    // -2 reports a full input queue (no buffer within 50 ms), separately from the
                    // -1 returned when the buffer itself is null.
                    if (inputBufferId < 0) {
                        Log.e(TAG, "dequeueInputBuffer error")
                        return -2
                    }
                    val inputBuffer = videoDecoder?.getInputBuffer(inputBufferId)
                    if (inputBuffer == null) {
                        Log.e(TAG, "decodeFramesToImage: inputBuffer is null")
                        return -1
                    }
                    //add data to input buffer
                    inputBuffer.run {
                        this.clear()
                        // Copying at most length bytes from offset 0 throws if length exceeds
                        // videoFrame.size or the input buffer's capacity, which the catch turns
                        // into -1.
                        if (length >= 0) this.put(videoFrame, 0, length)
                    }
                    when {
                        length < 0 -> {
                            videoDecoder?.queueInputBuffer(
                                inputBufferId, 0, 0, System.nanoTime() / 1000,
                                MediaCodec.BUFFER_FLAG_END_OF_STREAM
                            )
                        }

                        else -> {
                            videoDecoder?.queueInputBuffer(
                                inputBufferId, 0, length,
                                System.nanoTime() / 1000, 0
                            )
                        }
                    }
                    //queue data to decoder and get decode output
                    var outputBufferId = 0
                    // Like the Surface path, at most three 5 ms polls, and only format-change
                    // notices let the loop go on.
                    for (index in 0 until OUTPUT_DRAIN_MAX_COUNT) {
                        outputBufferId = videoDecoder!!.dequeueOutputBuffer(
                            bufferInfo,
                            OUTPUT_DEFAULT_TIMEOUT_US
                        )
                        // 获取到视频的时候
                        if (outputBufferId >= 0) {
                            if (bufferInfo.size > 0) {
                                val image = videoDecoder?.getOutputImage(outputBufferId)
                                if (image != null) {
                                    val planes = image.planes
                                    
                                    // 诊断：读取第一帧各平面的前几个字节 Diagnostic: read the first bytes of the first frame's planes
                                    if (outputFrameCount == 0) {
                                        // duplicate() reads through its own position, so the plane
                                        // buffers used by the copy below still start at their
                                        // first byte; the bytes read are discarded.
                                        val yBuffer = planes[0].buffer.duplicate()
                                        val firstBytes = ByteArray(minOf(16, yBuffer.remaining()))
                                        yBuffer.get(firstBytes)
                                        if (planes.size >= 2) {
                                            val uvBuffer = planes[1].buffer.duplicate()
                                            uvBuffer.get(ByteArray(minOf(8, uvBuffer.remaining())))
                                        }
                                    }
                                    
                                    // Uses the layout chosen at init or updated by the latest
                                    // format change, so the plane count accessed here must match
                                    // what the codec outputs.
                                    if (isSemiPlanarYUV) {
                                        val yBuffer = planes[0].buffer
                                        val uvBuffer = planes[1].buffer

                                        val ySize = yBuffer.remaining()
                                        val uvSize = uvBuffer.remaining()

                                        // Each copy takes the smaller of plane and array: a plane
                                        // with fewer bytes than the array fills only its front,
                                        // and a larger plane fills the array completely and leaves
                                        // the rest unread; for example, a 1,000,000-byte plane
                                        // into a 921,600-byte y array copies 921,600 bytes.
                                        if (ySize < y.size) {
                                            yBuffer.get(y, 0, ySize)
                                        } else {
                                            yBuffer.get(y)
                                        }

                                        if (uvSize < uv.size) {
                                            uvBuffer.get(uv, 0, uvSize)
                                        } else {
                                            uvBuffer.get(uv)
                                        }
                                    } else {
                                        // In the planar path the uv array is left untouched, and
                                        // in the semi-planar path u and v are untouched, so
                                        // callers must read the arrays that match isSemiPlanarYUV.
                                        val yBuffer = planes[0].buffer
                                        val uBuffer = planes[1].buffer
                                        val vBuffer = planes[2].buffer

                                        val ySize = yBuffer.remaining()
                                        val uSize = uBuffer.remaining()
                                        val vSize = vBuffer.remaining()

                                        if (ySize < y.size) {
                                            yBuffer.get(y, 0, ySize)
                                        } else {
                                            yBuffer.get(y)
                                        }

                                        if (uSize < u.size) {
                                            uBuffer.get(u, 0, uSize)
                                        } else {
                                            uBuffer.get(u)
                                        }

                                        if (vSize < v.size) {
                                            vBuffer.get(v, 0, vSize)
                                        } else {
                                            vBuffer.get(v)
                                        }
                                    }

                                    // right and bottom are the crop rectangle's exclusive edges,
                                    // which equal the visible width and height only when the crop
                                    // starts at 0,0; a 1920x1080 crop from the origin gives 1920
                                    // and 1080.
                                    wh[0] = image.cropRect.right
                                    wh[1] = image.cropRect.bottom
                                    // The Image is closed before its output buffer is returned to
                                    // the codec, because the image's plane buffers belong to that
                                    // buffer.
                                    image.close()
                                    
                                    // 增加帧计数 Increment frame count
                                    outputFrameCount++
                                    
                                    videoDecoder?.releaseOutputBuffer(outputBufferId, false)
                                    return 0
                                }
                                HmLogUtils.e(TAG, "decodeFramesToImage: image is null")
                            } else {
                                HmLogUtils.e(TAG, "decodeFramesToImage: bufferInfo.size <= 0 ")
                            }
                            // Reached when getOutputImage returned null or the buffer was empty;
                            // the buffer is still returned to the codec and the result is -3.
                            videoDecoder?.releaseOutputBuffer(outputBufferId, false)
                            return -3
                        } // 当输出格式发生改变的时候，尺寸需要重新调整
                        else if (outputBufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                            // Width, height and color format are read again here because the
                            // decoder may report a layout that differs from the one chosen at
                            // init.
                            val mediaFormat: MediaFormat? = videoDecoder?.outputFormat
                            // getInteger throws when a key is absent. The log below reads "stride"
                            // only when present. Otherwise the catch ends the call with -1.
                            if (mediaFormat != null) {
                                val videoWidth = mediaFormat.getInteger("width")
                                val videoHeight = mediaFormat.getInteger("height")
                                onFormatChangedListener?.onWHChanged(videoWidth, videoHeight)

                                // 重新读取 color-format，避免 selectColorFormat 是旧值
                                val newColorFormat = mediaFormat.getInteger(MediaFormat.KEY_COLOR_FORMAT)
                                // The renderer is notified only when the color format actually
                                // changes, so a size-only change does not rebuild its textures.
                                if (selectColorFormat != newColorFormat) {
                                    selectColorFormat = newColorFormat
                                    isSemiPlanarYUV = isSemiPlanarYUV(selectColorFormat)

                                    // 通知 renderer 纹理格式需要重建
                                    mediaFormatChangeCallback?.onMediaFormatChanged(isSemiPlanarYUV)

                                    HmLogUtils.i(
                                        TAG,
                                        "outputFormatChanged colorFormat=$newColorFormat " +
                                                "width=${mediaFormat.getInteger("width")} " +
                                                "height=${mediaFormat.getInteger("height")} " +
                                                "stride=${if (mediaFormat.containsKey("stride")) mediaFormat.getInteger("stride") else "unknown"} " +
                                                "isSemiPlanarYUV=$isSemiPlanarYUV"
                                    )
                                }
                            }
                            // Polls again for the first frame in the new format, using up one of
                            // the three attempts.
                            continue
                        } else {
                            // 没有可用的画面 No picture to decode.
                            if (outputBufferId == MediaCodec.INFO_TRY_AGAIN_LATER) {
                                return DECODE_OUTPUT_PENDING
                            }
                            Log.e(TAG, "decodeFramesToImage: err outputBufferId:$outputBufferId")
                            return -1
                        }
                    }
                    // The loop ends here only when each of the three polls reported a format
                    // change, so this yields DECODE_OUTPUT_PENDING.
                    if (outputBufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED)DECODE_OUTPUT_PENDING else -1
                } catch (e: Exception) {
                    e.printStackTrace()
                    -1
                }
            } else {
                Log.e(
                    TAG, "decodeFrameX cannot decode init = " + videoDecoderInitSuccess +
                            " configure = " + videoDecoderConfigureSuccess + " decoder == null = " + (videoDecoder == null)
                )
                -2
            }
        }
    }

    /**
     * Drops all queued input and pending output while keeping the codec configured; it does
     * nothing until both init and configure have succeeded, and any exception is logged and
     * swallowed.
     */
    fun flush() {
        synchronized(this) {
            try {
                HmLogUtils.i(
                    TAG,
                    "flush MediaCodeC --- init = $videoDecoderInitSuccess configure = $videoDecoderConfigureSuccess Thread = ${Thread.currentThread()}"
                )
                // Checks only the flags; after release() the codec reference is null and the call
                // is skipped by ?.
                if (videoDecoderInitSuccess && videoDecoderConfigureSuccess) {
                    videoDecoder?.flush()
                }
            } catch (e: Exception) {
                HmLogUtils.i(TAG, "flush MediaCodeC --- e = ${e.message} Thread = ${Thread.currentThread()}")
                e.printStackTrace()
            }
        }
    }

    /**
     * Reports only the two flags and does not hold the lock or check whether release() already
     * cleared the codec.
     */
    fun isDecoderAvailable(): Boolean {
        return videoDecoderInitSuccess && videoDecoderConfigureSuccess
    }

    /**
     * Tears down the codec and the bound Surface; every step has its own try so a failure in one
     * step does not keep the next from running.
     */
    fun release() {
        synchronized(this) {
            try {
                HmLogUtils.i(TAG, "release MediaCodeC Thread = ${Thread.currentThread()}")
                // stop() runs before release() so the codec leaves the executing state before its
                // resources are freed, and an exception from stop() is swallowed so release()
                // still runs.
                videoDecoder?.stop()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // Nulling the reference in finally makes later decode calls return -2 even though
                // both flags remain true.
                videoDecoder?.release()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                videoDecoder = null
            }
            try {
                // The Surface handed to startDecode() is released here, so the caller must not
                // keep using that Surface object after release().
                bindSurface?.release()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                bindSurface = null
            }
            HmLogUtils.i(TAG, "release MediaCodeC return Thread = ${Thread.currentThread()}")
        }
    }

    /**
     * Configures the chosen codec with the constructor's MIME type and size and starts it,
     * optionally attached to an output Surface; it must run after construction and before any
     * decode call.
     */
    fun startDecode(surface: Surface? = null) {
        synchronized(this) {
            try {
                HmLogUtils.i(TAG,
                    "startDecode -- configure surface isValid = ${surface?.isValid}" +
                            " Thread = ${Thread.currentThread()}"
                )
                // The Surface is stored before configuring so release() frees it even if
                // configure() or start() then throws.
                this.bindSurface = surface
                val mediaFormat = MediaFormat.createVideoFormat(
                    mimeType,
                    videoWidth,
                    videoHeight
                )
                // A null surface configures the codec without a render target; output then has to
                // be read as Image planes by decodeFrameToYUV rather than rendered by
                // decodeFrameToSurface.
                videoDecoder?.configure(mediaFormat, surface, null, 0)
                videoDecoder?.start()
                // Set only after start() returns; if init left the codec null, both calls above
                // are skipped and this still turns true, but videoDecoderInitSuccess remains false
                // and decoding stays blocked.
                videoDecoderConfigureSuccess = true
            } catch (e: Exception) {
                e.printStackTrace()
                HmLogUtils.i(TAG, "videoDecoder.configure Error e = ${e.message}")
            }
        }
    }

    /**
     * DECODE_OUTPUT_PENDING is -3, the same value the decode methods return for an empty output
     * buffer, so callers cannot tell the two cases apart and should retry in both.
     */
    companion object {
        const val DECODE_OUTPUT_PENDING = -3 // have to decode again to get valid result
        /**
         * Caps each decode call at three output polls, bounding the time the instance lock is
         * held.
         */
        private const val OUTPUT_DRAIN_MAX_COUNT = 3
    }
}
