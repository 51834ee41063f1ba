/*
 * Wraps an Android MediaCodec video decoder for H.264 or H.265 streams and copies each decoded
 * picture into byte arrays that the caller supplies, either Y plus interleaved UV or separate Y, U
 * and V. The constructor creates the codec and picks a color format. init must then configure and
 * start it before any decode call, and release stops it and drops the reference. Each decode
 * method queues one compressed buffer and then polls for output with blocking dequeue calls. The
 * chosen color format and the semi-planar flag are shared state: they are updated when the codec
 * reports a different output format, and the registered callback is told of the change.
 */
package com.evlevio.smarthome.viewer.business.impl;

import android.annotation.TargetApi;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;

import com.hm.utils.HmLogUtils;
import com.hm.video.player.renderer.MediaFormatChangeCallback;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
final class HardDecoder extends MediaCodec.Callback {
    private final String TAG = "HardDecoder";
    private final static String H264_MIME = "video/avc";
    private final static String H265_MIME = "video/hevc";
    /**
     * Waits up to one second (1000 * 1000 µs) for a free input buffer before the decode methods
     * return -2.
     */
    private final static long INPUT_DEFAULT_TIMEOUT_US = 1000L * 1000;
    /**
     * Output polling waits only 1 ms, so a decode call returns quickly when no picture is ready
     * yet and reports no frame for that call.
     */
    private final static long OUTPUT_DEFAULT_TIMEOUT_US = 1000L;
    /**
     * Set to null by release. init and clearDecoderOutPutCache need it non-null; the decode
     * methods catch the resulting exception instead.
     */
    private MediaCodec videoDecoder;
    private boolean h265;
    /**
     * Return value of decodeFramesToImage. It is incremented per delivered frame and set to -1 on
     * errors. After an error, the next good frame raises it from -1 to 0, so that call returns 0.
     */
    private int outputFrameCount;
    private String mimeType;
    /**
     * Holds the format chosen in createMediaCodec. It is written into the MediaFormat by init and
     * replaced when the codec reports a different output format.
     */
    private int selectColorFormat;
    /**
     * True means the output has a Y plane and one interleaved UV plane, so planeUV is filled.
     * False means three planes, so planeU and planeV are filled.
     */
    private boolean isSemiPlanarYUV;
    /**
     * Reused for every dequeueOutputBuffer call. Its flags and size always describe the most
     * recently dequeued buffer.
     */
    private MediaCodec.BufferInfo bufferInfo;
    private MediaFormatChangeCallback mediaFormatChangeCallback;
    /**
     * Only stored and written into log lines; decoding does not depend on it.
     */
    private boolean isBottom;
    private static final String H264_DECODE_NAME = "OMX.google.h264.decoder";
    private static final String H265_DECODE_NAME = "OMX.google.hevc.decoder";

    /**
     * Same as the two-argument constructor with isBottom false.
     */
    HardDecoder(boolean h265) {
        this.h265 = h265;
        this.mimeType = h265 ? H265_MIME : H264_MIME;
        createMediaCodec(mimeType, false);
    }

    HardDecoder(boolean h265, boolean isBottom) {
        this.h265 = h265;
        this.mimeType = h265 ? H265_MIME : H264_MIME;
        createMediaCodec(mimeType, isBottom);
    }

    /**
     * Any exception is logged and swallowed, so construction always returns. If creating the codec
     * itself failed, videoDecoder stays null and a later init throws.
     */
    private void createMediaCodec(String mimeType, boolean isBottom) {
        this.isBottom = isBottom;
        Log.i("GLRendererHard", "createMediaCodec isBottom = " + isBottom);
        try {
            // 创建BufferInfo管理ES流输入输出
            bufferInfo = new MediaCodec.BufferInfo();
            // 创建视频码流的mediacodec解码器
            String decodeName = H265_MIME.equals(mimeType) ? H265_DECODE_NAME : H264_DECODE_NAME;
            // The named software decoder is used only when it is reported available and the
            // isHarmonyOS check is false. Otherwise the platform picks a decoder by MIME type.
            boolean supportGoogleDecoder = DecoderExtKt.isSupportGoogleDecoder(decodeName);
            if (!DecoderExtKt.isHarmonyOS() && supportGoogleDecoder) {
                HmLogUtils.INSTANCE.i("GLRendererHard", "MediaCodec.createByCodecName(decodeName) decodeName = " + decodeName + " isBottom = " + isBottom);
                videoDecoder = MediaCodec.createByCodecName(decodeName);
            } else {
                HmLogUtils.INSTANCE.i("GLRendererHard", "MediaCodec.createDecoderByType(mimeType) mimeType = " + mimeType + " isBottom = " + isBottom);
                videoDecoder = MediaCodec.createDecoderByType(mimeType);
            }
            // The color format is chosen from the codec actually created. If getCodecInfo returns
            // null, selectColorFormat stays 0 and isSemiPlanarYUV stays false.
            MediaCodecInfo codecInfo = videoDecoder.getCodecInfo();
            if (codecInfo != null) {
                selectColorFormat = selectColorFormat(codecInfo, mimeType);
                isSemiPlanarYUV = isSemiPlanarYUV(selectColorFormat);
                HmLogUtils.INSTANCE.i("GLRendererHard", "create MediaCodec isBottom = " + isBottom + " codecInfo = " + codecInfo.getName() +
                        " isEncoder = " + codecInfo.isEncoder() +
                        " isSemiPlanarYUV = " + isSemiPlanarYUV +
                        " SupportTypes = " + Arrays.toString(codecInfo.getSupportedTypes()));
            } else {
                HmLogUtils.INSTANCE.i("GLRendererHard", "create MediaCodec codecInfo = null isBottom = " + isBottom);
            }
        } catch (Exception e) {
            e.printStackTrace();
            HmLogUtils.INSTANCE.e("GLRendererHard", "init hard decoder failed:" + e);
        }
    }


    /**
     * 判定是否为解码器识别格式
     *
     * @param colorFormat 颜色格式
     * @return 是否识别
     */
    private boolean isRecognizedFormat(int colorFormat) {
        // Only selectColorFormat uses this check. A format passes if it is one of the five
        // standard YUV420 constants or the one vendor constant listed.
        switch (colorFormat) {
            // these are the formats we know how to handle
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar:
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar:
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible:
            case ImageFormat.COLOR_QCOM_FORMATYUV420PackedSemiPlanar32m:
                return true;
            default:
                return false;
        }
    }

    /**
     * 是否为YUV_420_SP
     *
     * @param colorFormat 颜色格式
     * @return 是否为YUV_420_SP
     */
    private boolean isSemiPlanarYUV(int colorFormat) {

        // Planar formats return false, and the listed semi-planar standard and vendor formats
        // return true. Anything else, including COLOR_FormatYUV420Flexible, also returns false, so
        // flexible output is read as three planes.
        switch (colorFormat) {
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar:
                return false;// 不支持
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar:
            case ImageFormat.COLOR_TI_FormatYUV420PackedSemiPlanar:
            case MediaCodecInfo.CodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar:
            case ImageFormat.COLOR_QCOM_FORMATYUV420PackedSemiPlanar32m:
            case ImageFormat.COLOR_QCOM_FormatYUV420PackedSemiPlanar64x32Tile2m8ka:
            case ImageFormat.COLOR_QCOM_FormatYUV420PackedSemiPlanar16m2ka:
            case ImageFormat.COLOR_QCOM_FormatYVU420PackedSemiPlanar32m4ka:
            case ImageFormat.COLOR_QCOM_FORMATYUV420PackedSemiPlanar32mMultiView:
            case ImageFormat.COLOR_INTEL_FormatYUV420PackedSemiPlanar:
            case ImageFormat.COLOR_INTEL_FormatYUV420PackedSemiPlanar_Tiled:
            case ImageFormat.COLOR_SEC_FormatNV12Tiled:
            case ImageFormat.COLOR_SEC_FormatNV12LPhysicalAddress:
            case ImageFormat.COLOR_SEC_FormatNV12TPhysicalAddress:
            case ImageFormat.COLOR_SEC_FormatNV12LVirtualAddress:
                return true;
            default:
                return false;
        }
    }

    /**
     * 利用MediaCodecList获取支持指定MIME_TYPE的编码器信息
     *
     * @param MIME_TYPE 目标codec的MIME类型
     * @return 目标codec的信息
     */
    private MediaCodecInfo selectCodecInfo(String MIME_TYPE) {
        // Walks MediaCodecList in order and returns the first encoder whose supported types match
        // MIME_TYPE ignoring case. Returns null when none matches.
        int allMediaCodecCount = MediaCodecList.getCodecCount();
        // 得到系统支持的所有编解码器
        for (int i = 0; i < allMediaCodecCount; ++i) {
            MediaCodecInfo mediaCodecInfo = MediaCodecList.getCodecInfoAt(i);
            // 只查找编码器
            if (!mediaCodecInfo.isEncoder()) {
                continue;
            }
            // 判断该MediaCodecInfo是否支持指定的MIME_TYPE
            String[] supportTypes = mediaCodecInfo.getSupportedTypes();
            for (String type : supportTypes) {
                if (type.equalsIgnoreCase(MIME_TYPE)) {
                    return mediaCodecInfo;
                }
            }
        }
        return null;
    }

    /**
     * 选择颜色格式
     *
     * @param codecInfo 解码器信息
     * @param mimeType  MIME类型
     * @return 解码器的颜色格式
     */
    private int selectColorFormat(MediaCodecInfo codecInfo, String mimeType) {
        // For device models containing either string, the capability query is skipped and
        // semi-planar (21) is forced.
        if (android.os.Build.MODEL.contains("FLA-AL10") || android.os.Build.MODEL.contains("PDNM00")) {
            HmLogUtils.INSTANCE.e(TAG, "use format 21 MODEL:" + android.os.Build.MODEL);
            return MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
        }
        MediaCodecInfo.CodecCapabilities capabilities = codecInfo
                .getCapabilitiesForType(mimeType);
        final int[] colorFormats = capabilities.colorFormats;
        // Sorts the codec's array in place, ascending, so the lowest-numbered recognized format
        // wins regardless of the codec's own order. For example, the standard constant 21 sorts
        // ahead of the large vendor values defined in ImageFormat.
        Arrays.sort(colorFormats);
        for (int colorFormat : colorFormats) {

            // this is the preferred format we care for
            if (isRecognizedFormat(colorFormat)) {
                return colorFormat;
            }
        }
        HmLogUtils.INSTANCE.e(TAG, "couldn't find a good color format for " + codecInfo.getName() + " / "
                + mimeType);
        // The fallback maps to false in isSemiPlanarYUV, so decoded output would then be copied as
        // three planes.
        return MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible;
    }

    /**
     * Packs width by height samples tightly into dst, honoring row and pixel stride, and stops
     * early once dst is full or the buffer limit is reached. For example, with pixelStride 2 and
     * rowStride 1024, sample (r, c) is read from base + r * 1024 + c * 2.
     */
    private static void copyPlane(Image.Plane plane, int width, int height, byte[] dst) {
        ByteBuffer buffer = plane.getBuffer();
        int rowStride = plane.getRowStride();
        int pixelStride = plane.getPixelStride();
        int base = buffer.position();
        int limit = buffer.limit();
        int pos = 0;
        for (int row = 0; row < height; row++) {
            int rowStart = base + row * rowStride;
            if (pixelStride == 1) {
                // Clips each row copy to the width, the space left in dst and the bytes left after
                // rowStart. A short last row is copied only partly.
                int len = Math.min(width, Math.min(dst.length - pos, limit - rowStart));
                // A non-positive length means dst is full or the buffer is exhausted, so no later
                // row can be copied either.
                if (len <= 0) {
                    return;
                }
                buffer.position(rowStart);
                buffer.get(dst, pos, len);
                pos += len;
            } else {
                for (int col = 0; col < width; col++) {
                    // The absolute get leaves the buffer position unchanged, unlike the bulk path,
                    // which moves it.
                    int src = rowStart + col * pixelStride;
                    if (pos >= dst.length || src >= limit) {
                        return;
                    }
                    dst[pos++] = buffer.get(src);
                }
            }
        }
    }

    private void showSupportedColorFormat(int[] colorFormats) {
        for (int colorFormat : colorFormats) {
            HmLogUtils.INSTANCE.i(TAG, "showSupportedColorFormat: " + colorFormat + "\t");
        }
    }

    /**
     * Waits up to 100 µs and discards at most one output buffer without rendering. Draining
     * several queued frames takes repeated calls.
     */
    public void clearDecoderOutPutCache() {
        int outputBufferId = videoDecoder.dequeueOutputBuffer(bufferInfo, 100L); // 有缓存帧则取出缓存帧
        if (outputBufferId >= 0) {
            videoDecoder.releaseOutputBuffer(outputBufferId, false); // 丢弃缓存帧，不渲染
        }
    }

    /**
     * Returns 1 if at least one picture was copied during this call, -2 if no input buffer freed
     * within one second, and -1 otherwise, including after any exception. The pts argument is not
     * used here.
     */
    public int decodeFrame(byte[] es, int length, long pts, byte[] planeY, byte[] planeU,
                           byte[] planeV, byte[] planeUV,
                           int[] width_height) {
        try {
            boolean outFrame = false; // 是否输出帧
            // 放入原始解码前的帧数据到缓冲区
            //inputBufferId    <0：数据申请失败    >=0：数据写入成功
            int inputBufferId = videoDecoder.dequeueInputBuffer(INPUT_DEFAULT_TIMEOUT_US);
            if (inputBufferId < 0) {
                return -2; //切换软解
            }
            ByteBuffer inputBuffer = videoDecoder.getInputBuffer(inputBufferId);
            if (inputBuffer == null) {
                HmLogUtils.INSTANCE.e(TAG, "decodeFramesToImage: inputBuffer is null");
                return -1;
            }
            inputBuffer.clear();
            // A negative length means end of stream: an empty buffer is queued with the EOS flag
            // instead of data.
            if (length >= 0) {
                inputBuffer.put(es, 0, length);
            }
            if (length < 0) {
                // The timestamp comes from the monotonic clock converted to µs, not from pts.
                videoDecoder.queueInputBuffer(inputBufferId, 0, 0, System.nanoTime() / 1000,
                        MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            } else {
                videoDecoder.queueInputBuffer(inputBufferId, 0, length, System.nanoTime() / 1000, 0);
            }
            // 取出解码后的帧数据
            int outputBufferId = videoDecoder.dequeueOutputBuffer(bufferInfo, OUTPUT_DEFAULT_TIMEOUT_US);
            // 循环取出解码数据，直到暂无输出或流结束
            while (outputBufferId != MediaCodec.INFO_TRY_AGAIN_LATER) {
                // Nothing is needed here because getOutputImage looks up buffers by index.
                if (outputBufferId == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    // 直接取下一个输出
                } else if (outputBufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // 获取解码器返回格式的变化
                    MediaFormat format = videoDecoder.getOutputFormat();
                    // setMediaFormatChangeCallback must have run before a format change arrives.
                    // Otherwise the exception is caught and the call returns -1.
                    int colorFormat = format.getInteger(MediaFormat.KEY_COLOR_FORMAT);
                    if (selectColorFormat != colorFormat) { // 判定解码器返回格式与创建时是否一致
                        selectColorFormat = colorFormat;
                        isSemiPlanarYUV = isSemiPlanarYUV(colorFormat);
                        mediaFormatChangeCallback.onMediaFormatChanged(isSemiPlanarYUV);
                    }
                } else if (outputBufferId >= 0) {
                    // Codec-config buffers carry no picture. Zeroing the size skips the copy, but
                    // the buffer is still released below.
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        bufferInfo.size = 0;
                    }
                    if (bufferInfo.size > 0) {
                        // 通过image直接获取yuv各平面数据
                        Image image = videoDecoder.getOutputImage(outputBufferId);
                        if (image != null) {
                            Image.Plane[] planes = image.getPlanes();
                            // The bytes are copied as the codec laid them out, including any row
                            // padding, without de-striding. A shorter plane fills only the front
                            // of the array; a longer one fills the array and the excess is
                            // dropped.
                            if (isSemiPlanarYUV) {
                                ByteBuffer yBuffer = planes[0].getBuffer();
                                ByteBuffer uvBuffer = planes[1].getBuffer();
                                int rlY = yBuffer.remaining();
                                int rlUV = uvBuffer.remaining();
                                if(rlY<planeY.length){
                                    yBuffer.get(planeY, 0, rlY);
                                }else{
                                    yBuffer.get(planeY);
                                }
                                if(rlUV<planeUV.length){
                                    uvBuffer.get(planeUV, 0, rlUV);
                                }else{
                                    uvBuffer.get(planeUV);
                                }
                            } else {
                                // Width and height come from the crop rectangle, and chroma planes
                                // are half size rounded up. For example, a crop right of 1279
                                // gives a chroma width of 640.
                                int w = image.getCropRect().right;
                                int h = image.getCropRect().bottom;
                                copyPlane(planes[0], w, h, planeY);
                                copyPlane(planes[1], (w + 1) / 2, (h + 1) / 2, planeU);
                                copyPlane(planes[2], (w + 1) / 2, (h + 1) / 2, planeV);
                            }
                            // Reports the crop rectangle's right and bottom edges as width and
                            // height.
                            width_height[0] = image.getCropRect().right;
                            width_height[1] = image.getCropRect().bottom;
                            // The image is closed before its buffer is released back to the codec.
                            image.close();
                            outFrame = true;
                        }
                    }
                    // Every dequeued index is returned without rendering, even when no image was
                    // copied.
                    videoDecoder.releaseOutputBuffer(outputBufferId, false);
                    // 流结束
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
                // 取下一帧
                outputBufferId = videoDecoder.dequeueOutputBuffer(bufferInfo,
                        OUTPUT_DEFAULT_TIMEOUT_US);
            }
            // When several pictures come out in one call, the arrays hold the last one.
            return outFrame ? 1 : -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Feeds one buffer and discards at most one output buffer. Format-change notices returned here
     * are not acted on. It returns -2 when no input buffer frees within the timeout and -1
     * otherwise. The caller's pts is passed to the codec, and EOS uses 0.
     */
    public int decodeFrameNotDoRender(byte[] es, int length, long pts) {
        try {
            // 放入原始解码前的帧数据到缓冲区
            //inputBufferId    <0：数据申请失败    >=0：数据写入成功
            int inputBufferId = videoDecoder.dequeueInputBuffer(INPUT_DEFAULT_TIMEOUT_US);
            if (inputBufferId < 0) {
                HmLogUtils.INSTANCE.e(TAG, "decodeFramesToImage: inputBufferId cant be used, switch soft decoder!");
                return -2; //切换软解
            }
            ByteBuffer inputBuffer = videoDecoder.getInputBuffer(inputBufferId);
            if (inputBuffer == null) {
                HmLogUtils.INSTANCE.e(TAG, "decodeFramesToImage: inputBuffer is null");
                return -1;
            }
            inputBuffer.clear();
            if (length >= 0) {
                inputBuffer.put(es, 0, length);
            }
            if (length < 0) {
                videoDecoder.queueInputBuffer(inputBufferId, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            } else {
                videoDecoder.queueInputBuffer(inputBufferId, 0, length, pts, 0);
            }
            //从输出流中取出一帧并直接释放，不渲染
            int outputBufferId = videoDecoder.dequeueOutputBuffer(bufferInfo, OUTPUT_DEFAULT_TIMEOUT_US);
            if (outputBufferId >= 0) {
                videoDecoder.releaseOutputBuffer(outputBufferId, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Reads at most one output result per call and returns outputFrameCount, or -2 when no input
     * buffer frees within one second. Frames still queued inside the codec come out on later
     * calls.
     */
    public int decodeFramesToImage(byte[] es, int length, long pts, byte[] planeY, byte[] planeU, byte[] planeV, byte[] planeUV, int[] width_height) {
        try {
            // 放入原始解码前的帧数据到缓冲区
            //inputBufferId    <0：数据申请失败    >=0：数据写入成功
            int inputBufferId = videoDecoder.dequeueInputBuffer(INPUT_DEFAULT_TIMEOUT_US);
            if (inputBufferId < 0) {
                HmLogUtils.INSTANCE.e(TAG, "decodeFramesToImage: inputBufferId cant be used, switch soft decoder!");
                return -2; //切换软解
            }
            ByteBuffer inputBuffer = videoDecoder.getInputBuffer(inputBufferId);
            if (inputBuffer == null) {
                HmLogUtils.INSTANCE.e(TAG, "decodeFramesToImage: inputBuffer is null");
                return -1;
            }
            inputBuffer.clear();
            if (length >= 0) {
                inputBuffer.put(es, 0, length);
            }
            if (length < 0) {
                videoDecoder.queueInputBuffer(inputBufferId, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            } else {
                videoDecoder.queueInputBuffer(inputBufferId, 0, length, pts, 0);
            }
            //从输出流中取解码的图片数据，这个时候bufferInfo也会被更新
            int outputBufferId = videoDecoder.dequeueOutputBuffer(bufferInfo, OUTPUT_DEFAULT_TIMEOUT_US);
            if (outputBufferId >= 0) {
                // A zero-size buffer, for example an EOS marker, is logged and leaves the count
                // unchanged. That buffer is never released by this branch.
                if (bufferInfo.size > 0) {
                    // The count rises before the image is fetched. A null image then overwrites it
                    // with -1.
                    outputFrameCount++;
                    Image image = videoDecoder.getOutputImage(outputBufferId);
                    if (image != null) {
                        if (isSemiPlanarYUV) {
                            Image.Plane[] planes = image.getPlanes();
                            ByteBuffer yBuffer = planes[0].getBuffer();
                            ByteBuffer uvBuffer = planes[1].getBuffer();
                            int rlY = yBuffer.remaining();
                            int rlUV = uvBuffer.remaining();
                            if(rlY<planeY.length){
                                yBuffer.get(planeY, 0, rlY);
                            }else{
                                yBuffer.get(planeY);
                            }
                            if(rlUV<planeUV.length){
                                uvBuffer.get(planeUV, 0, rlUV);
                            }else{
                                uvBuffer.get(planeUV);
                            }
                        } else {
                            // Unlike decodeFrame, each plane is copied as it lies, with stride and
                            // pixel-stride padding kept, rather than packed through copyPlane.
                            Image.Plane[] planes = image.getPlanes();
                            ByteBuffer yBuffer = planes[0].getBuffer();
                            ByteBuffer uBuffer = planes[1].getBuffer();
                            ByteBuffer vBuffer = planes[2].getBuffer();
                            int rlY = yBuffer.remaining();
                            int rlU = uBuffer.remaining();
                            int rlV = vBuffer.remaining();
                            if(rlY<planeY.length){
                                yBuffer.get(planeY, 0, rlY);
                            }else{
                                yBuffer.get(planeY);
                            }
                            if(rlU<planeU.length){
                                uBuffer.get(planeU, 0, rlU);
                            }else{
                                uBuffer.get(planeU);
                            }
                            if(rlV<planeV.length){
                                vBuffer.get(planeV, 0, rlV);
                            }else{
                                vBuffer.get(planeV);
                            }
                        }
                        width_height[0] = image.getCropRect().right;
                        width_height[1] = image.getCropRect().bottom;
                        image.close();
                    } else {
                        HmLogUtils.INSTANCE.e(TAG, "decodeFramesToImage: image is null");
                        outputFrameCount = -1;
                    }
                    // The render flag equals size != 0, which is always true inside this branch.
                    videoDecoder.releaseOutputBuffer(outputBufferId, bufferInfo.size != 0);
                } else {
                    HmLogUtils.INSTANCE.e(TAG, "decodeFramesToImage: bufferInfo.size < 0 ");
                }
            } else if (outputBufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // 获取解码器返回格式的变化
                MediaFormat format = videoDecoder.getOutputFormat();
                // A format change delivers no picture, so the unchanged count is returned. The
                // callback must already be set.
                int colorFormat = format.getInteger(MediaFormat.KEY_COLOR_FORMAT);
                if (selectColorFormat != colorFormat) { // 判定解码器返回格式与创建时是否一致
                    selectColorFormat = colorFormat;
                    isSemiPlanarYUV = isSemiPlanarYUV(colorFormat);
                    mediaFormatChangeCallback.onMediaFormatChanged(isSemiPlanarYUV);
                    HmLogUtils.INSTANCE.i(TAG, "encoder output format changed: " + format + ",isSemiPlanarYUV:" + isSemiPlanarYUV);
                }
            } else {
                // Any other negative id lands here, including INFO_TRY_AGAIN_LATER when no picture
                // is ready within 1 ms. For example, an early call before the first frame returns
                // -1.
                outputFrameCount = -1;
                HmLogUtils.INSTANCE.e(TAG, "decodeFramesToImage: err outputBufferId:" + outputBufferId + " isBottom = " + isBottom);
            }
        } catch (Exception e) {
            e.printStackTrace();
            HmLogUtils.INSTANCE.e(TAG, "decode frame error:" + Arrays.toString(e.getStackTrace()) + " e = " + e.getMessage());
            outputFrameCount = -1;
        }
        return outputFrameCount;
    }

    /**
     * Discards all queued input and output. A missing codec is skipped, and exceptions are logged
     * and swallowed.
     */
    public void flush() {
        try {
            if (videoDecoder != null) {
                HmLogUtils.INSTANCE.i(TAG, "flush mediacodec");
                videoDecoder.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects non-encoder codecs whose type contains mimeType as a substring, then logs them in
     * order until one's name contains the named decoder for this stream, and returns that name.
     * Codecs after the match are not logged. With no match, the return is empty.
     */
    public String getSupportCodec() {
        List<MediaCodecInfo> codecInfoList = new ArrayList<>();
        MediaCodecList codecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        MediaCodecInfo[] codecInfos = codecList.getCodecInfos();
        for (MediaCodecInfo codecInfo : codecInfos) {
            if (codecInfo.isEncoder()) {
                continue;
            }
            for (String type : codecInfo.getSupportedTypes()) {
                if (type.contains(mimeType)) {
                    codecInfoList.add(codecInfo);
                    break;
                }
            }
        }
        for (MediaCodecInfo info : codecInfoList) {
            HmLogUtils.INSTANCE.i("OTTSupportCodec", "CodecInfoInstance codecInfo " + info.getName() + " encoder = " + info.isEncoder() + " SupportTypes = " + Arrays.toString(info.getSupportedTypes()));
            if ((h265 && info.getName().contains(H265_DECODE_NAME)) || (!h265 && info.getName().contains(H264_DECODE_NAME))) {
                return info.getName();
            }
        }
        return "";
    }

    /**
     * Must run once after construction and before any decode call. Configuring with no surface and
     * flags 0 sets the codec up as a decoder whose output is read through getOutputImage.
     */
    public void init(int width, int height) {
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(mimeType, width, height);
        //设置颜色格式
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, selectColorFormat);
        HmLogUtils.INSTANCE.i(TAG, "format:" + mediaFormat);
        // 配置解码器
        videoDecoder.configure(mediaFormat, null, null, 0);
        videoDecoder.start(); // 启动解码器
    }

    /**
     * Afterwards start, flush and stop skip work, and the decode methods return -1 through their
     * catch blocks.
     */
    public void release() {
        try {
            if (videoDecoder != null) {
                HmLogUtils.INSTANCE.i(TAG, "release mediacodec isBottom = " + isBottom);
                videoDecoder.stop();
                videoDecoder.release();
                videoDecoder = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Immediately reports the current flag so the receiver starts consistent. Register before
     * decoding, because the format-change branches call it without a null check.
     */
    public void setMediaFormatChangeCallback(MediaFormatChangeCallback mediaFormatChangeCallback) {
        this.mediaFormatChangeCallback = mediaFormatChangeCallback;
        this.mediaFormatChangeCallback.onMediaFormatChanged(isSemiPlanarYUV);
    }

    /**
     * Runs only when a codec exists. Exceptions, such as calling start in the wrong state, are
     * logged and swallowed.
     */
    public void start() {
        try {
            if (videoDecoder != null) {
                HmLogUtils.INSTANCE.i(TAG, "start mediacodec");
                videoDecoder.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        try {
            if (videoDecoder != null) {
                HmLogUtils.INSTANCE.i(TAG, "stop mediacodec");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The asynchronous callbacks are empty; decoding goes through the synchronous dequeue calls
     * above.
     */
    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {

    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {

    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {

    }


    /**
     * Vendor color format constants that MediaCodecInfo does not define, consulted by
     * isRecognizedFormat and isSemiPlanarYUV.
     */
    private class ImageFormat {
        // 厂商扩展的颜色格式
        private static final int COLOR_TI_FormatYUV420PackedSemiPlanar = 0x7F000100;

        private static final int COLOR_SEC_FormatNV12Tiled = 0x7FC00002;
        private static final int COLOR_SEC_FormatNV12LPhysicalAddress = 0x7F000002;
        private static final int COLOR_SEC_FormatNV12TPhysicalAddress = 0x7F000001;
        private static final int COLOR_SEC_FormatNV12LVirtualAddress = 0x7F000003;
        private static final int COLOR_QCOM_FormatYUV420PackedSemiPlanar16m2ka = 0x7FA30C02;
        private static final int COLOR_QCOM_FormatYUV420PackedSemiPlanar64x32Tile2m8ka = 0x7FA30C03;
        private static final int COLOR_SEC_FormatNV21LPhysicalAddress = 0x7F000010;
        private static final int COLOR_SEC_FormatNV21Linear = 0x7F000011;
        private static final int COLOR_QCOM_FormatYVU420PackedSemiPlanar32m4ka = 0x7FA30C01;
        private static final int COLOR_QCOM_FORMATYUV420PackedSemiPlanar32m = 0x7FA30C04;
        private static final int COLOR_QCOM_FORMATYUV420PackedSemiPlanar32mMultiView = 0x7FA30C05;
        private static final int COLOR_INTEL_FormatYUV420PackedSemiPlanar = 0x7FA00E00;
        private static final int COLOR_INTEL_FormatYUV420PackedSemiPlanar_Tiled = 0x7FA00F00;

    }
}
