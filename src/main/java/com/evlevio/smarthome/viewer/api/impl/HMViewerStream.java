/*
 * Wraps the native media player, media and streamer singletons behind IHMViewerStream, and mostly
 * forwards calls while turning booleans into 1/0 and filling in default ids of 0. The class also
 * owns native decoder state. getStreamDesc creates a video and audio decoder pair per stream and
 * stores it in decoderMap under the key streamHandle + connectId. getAudioDecodedFrame and
 * getYUV420DataWithHandle read that pair to decode frames, and closeStreamWithHandle removes it
 * and destroys both decoders. Decoding and destruction share the HMViewerStream.class lock, so
 * getStreamDesc must run before decoded frames can be read.
 */
package com.evlevio.smarthome.viewer.api.impl;

import com.evlevio.smarthome.viewer.api.IHMViewerStream;
import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.bean.config.AudioParamBean;
import com.evlevio.smarthome.viewer.bean.config.LocalFileParam;
import com.evlevio.smarthome.viewer.bean.config.StreamDescBean;
import com.evlevio.smarthome.viewer.bean.config.VideoParamBean;
import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.callback.IDownloadProgressCallback;
import com.evlevio.smarthome.viewer.constant.AVFlagEnum;
import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum;
import com.hm.pass.nativeimpl.NativeMedia;
import com.hm.pass.nativeimpl.NativeMediaPlayer;
import com.hm.pass.nativeimpl.NativeStreamer;
import com.hm.utils.HmLogUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HMViewerStream implements IHMViewerStream {

    private static final String TAG = "ZJViewerStreamImpl";

    /**
     * Native decoder pairs keyed by the sum streamHandle + connectId; for example handle 7 with
     * connectId 2 is stored and looked up under 9. Concurrent map because lookups, inserts and
     * removals come from different calls.
     */
    private Map<Integer, DecoderInfo> decoderMap = new ConcurrentHashMap<>();

    /**
     * In getYUV420DataWithHandle this is keyed by connectId and holds the width last written to
     * w[0], fed back as the stride reference on the next decode.
     */
    private Map<Integer, Integer> videoWidthMap = new ConcurrentHashMap<>();

    /**
     * Stays null until setVideoEncType is called, and null is not JPEG, so getStreamDesc creates a
     * video decoder by default.
     */
    private VideoEncTypeEnum videoEncType;

    private HMViewerStream() {
    }

    /**
     * Holder class: the JVM creates the instance only when getInstance first touches this class,
     * and class initialization runs once.
     */
    private static class SingleFactory {
        private static final HMViewerStream instance = new HMViewerStream();
    }

    static synchronized HMViewerStream getInstance() {
        return SingleFactory.instance;
    }

    @Override
    public int openLiveStream(String userId, int connectId, int streamType) {
        return openLiveStream(userId, connectId, 0, streamType);
    }

    @Override
    public int openLiveStream(String userId, int connectId, int streamId, int streamType) {
        return openLiveStream(userId, connectId, streamId, streamType, false);
    }

    @Override
    public int openLiveStream(String userId, int connectId, int streamId, int streamType, boolean adpcm) {
        return NativeMediaPlayer.INSTANCE.openLiveStreamEx(userId, connectId, streamId, streamType, adpcm ? 1 : 0);
    }

    @Override
    public void pauseStreamWithHandle(int streamHandle) {
        pauseStreamWithHandle(streamHandle, AVFlagEnum.VIDEO_AUDIO);
    }

    @Override
    public void pauseStreamWithHandle(int streamHandle, AVFlagEnum avFlagEnum) {
        NativeMediaPlayer.INSTANCE.pauseStream(streamHandle, avFlagEnum.getType());
    }

    @Override
    public void closeStreamWithHandle(int streamHandle) {
        closeStreamWithHandle(streamHandle, 0);
    }

    @Override
    public void closeStreamWithHandle(int streamHandle, int connectId) {
        // The native stream is closed only for connectId 0; with any other connectId only the
        // local maps and decoders are released.
        if (connectId == 0) {
            NativeMediaPlayer.INSTANCE.closeStream(streamHandle);
        }
        videoWidthMap.remove(streamHandle);
        // Uses the same sum key as getStreamDesc, so the connectId here must match the one used
        // when the decoders were created.
        DecoderInfo decoderInfo = decoderMap.remove(streamHandle + connectId);
        if (decoderInfo == null) {
            return;
        }
        // Removed before both native decoders are destroyed, and destroyed under the decoding lock,
        // so a concurrent lookup never gets freed handles.
        synchronized (HMViewerStream.class) {
            NativeMediaPlayer.INSTANCE.destroyVideoDecoder(decoderInfo.getVideoDecoder());
            NativeMediaPlayer.INSTANCE.destroyAudioDecoder(decoderInfo.getAudioDecoder());
        }
    }

    @Override
    public StreamDescBean getStreamDesc(int streamHandle) {
        return getStreamDesc(streamHandle, 0);
    }

    @Override
    public StreamDescBean getStreamDesc(int streamHandle, int connectId) {

        return getStreamDesc(streamHandle, connectId, 0);
    }

    @Override
    public StreamDescBean getStreamDesc(int streamHandle, int connectId, int sleep) {
        StreamDescBean streamDescBean = new StreamDescBean();
        // The native call fills the fresh bean in place; its video and audio params are read right
        // after to size the decoders.
        NativeMediaPlayer.INSTANCE.getStreamDesc(connectId, streamHandle, streamDescBean);
        HmLogUtils.INSTANCE.d(TAG, "getStreamDesc streamId = " + streamHandle + " camId = " + connectId);
        DecoderInfo decoderInfo = new DecoderInfo();
        // For JPEG streams no video decoder is created, and the pair keeps a video handle of 0.
        if (videoEncType != VideoEncTypeEnum.JPEG) {
            decoderInfo.setVideoDecoder(NativeMediaPlayer.INSTANCE.initVideoDecoder(streamDescBean.getVideoParam().getEncodeType().intValue()));
        }
        // Bit depth is reduced to two values: below 16 becomes 8, anything else becomes 16, so 12
        // gives 8 and 24 gives 16.
        decoderInfo.setAudioDecoder(NativeMediaPlayer.INSTANCE.initAudioDecoder(streamDescBean.getAudioParam().getEncType().intValue(),
                streamDescBean.getAudioParam().getSampleRate(),
                streamDescBean.getAudioParam().getChannel(),
                streamDescBean.getAudioParam().getDepth() < 16 ? 8 : 16));
        // Stored before the size default below, so decoders are built only from the encoding types
        // and audio params, never from width or height.
        decoderMap.put(streamHandle + connectId, decoderInfo);
        // The 640x360 default applies only when both dimensions are 0; a bean with just one
        // dimension at 0 is returned as the native layer filled it.
        if (streamDescBean.getVideoParam().getVideoHeight() == 0 && streamDescBean.getVideoParam().getVideoWidth() == 0) {
            streamDescBean.getVideoParam().setVideoHeight(360);
            streamDescBean.getVideoParam().setVideoWidth(640);
        }
        return streamDescBean;
    }

    @Override
    public int resampleMp4File(String srcFile, int width, int height) {
        return NativeMedia.INSTANCE.resampleMp4File(srcFile, width, height);
    }

    @Override
    public boolean seekLocalFileStream(int streamHandle, int second) {
        int ret = NativeMediaPlayer.INSTANCE.seekLocalFileStream(streamHandle, second);
        // Native status 0 means success; any other value becomes false.
        return ret == 0;
    }

    @Override
    public boolean formatMp4MJpegToH264(String outFile, String inFile) {
        int ret = NativeMedia.INSTANCE.formatMp4MJpegToH264(outFile, inFile);
        return ret == 0;
    }

    @Override
    public ITask downloadRecordEx(String devId, String recvId, String localFile, String downloadParam, IDownloadProgressCallback callback) {
        return downloadRecordEx(devId, recvId, localFile, 0, downloadParam, callback);
    }

    @Override
    public ITask downloadRecordEx(String devId, String recvId, String localFile, int connectId, String downloadParam, IDownloadProgressCallback callback) {
        // The native layer returns a request id that identifies this download from then on.
        int requestId = NativeMediaPlayer.INSTANCE.downloadRecordEx(devId, connectId, recvId, localFile, downloadParam);
        BaseTask baseTask = new BaseTask(requestId, BaseTask.TASK_TYPE_DOWNLOAD_VIDEO, callback);
        // Registers the task under the request id, so progress for that id can reach this task's
        // callback, and sets the shared downloading flag.
        NativeInternal.getInstance().addCallback(requestId, baseTask);
        NativeInternal.downloading = true;
        return baseTask;
    }

    @Override
    public int getVideoDataWithHandle(int streamHandle, byte[] data, int[] bLength) {
        return getVideoDataWithHandle(0, streamHandle, data, bLength);
    }

    @Override
    public int getVideoDataWithHandle(int streamHandle, int connectId, byte[] data, int[] bLength) {
        return NativeMediaPlayer.INSTANCE.getVideoFrame(streamHandle, connectId, data, bLength);
    }

    @Override
    public int getAudioFrameWithHandle(int streamHandle, byte[] data, int[] tag) {
        return NativeMediaPlayer.INSTANCE.getAudioFrame(streamHandle, data, tag);
    }

    @Override
    public int getAudioDecodedFrame(int streamHandle, short[] data) {
        // Looks up by the handle alone, which matches a key stored by getStreamDesc only when that
        // call used connectId 0. Returns -1 when no decoder pair exists.
        DecoderInfo decoderInfo = decoderMap.get(streamHandle);
        if (decoderInfo == null) {
            return -1;
        }
        return NativeMediaPlayer.INSTANCE.getAudioDecodedFrameEx(streamHandle, decoderInfo.getAudioDecoder(), data);
    }

    @Override
    public int getYUV420DataWithHandle(int streamHandle, byte[] y, byte[] u, byte[] v, int[] w, int[] h) {
        return getYUV420DataWithHandle(0, streamHandle, y, u, v, w, h);
    }

    @Override
    public int getYUV420DataWithHandle(int streamHandle, int connectId, byte[] y, byte[] u, byte[] v, int[] w, int[] h) {
        // Holds the same lock closeStreamWithHandle takes to destroy decoders, so a decoder handle
        // read here stays valid for the whole native decode.
        synchronized (HMViewerStream.class) {
            DecoderInfo decoderInfo = decoderMap.get(streamHandle + connectId);
            if (decoderInfo != null) {
                long videoDecoder = decoderInfo.getVideoDecoder();
                Integer reference = videoWidthMap.get(connectId);
                // On the first frame for a connectId nothing is stored yet, so 0 is passed as the
                // stride reference.
                int strideReference = reference != null ? reference : 0;
                int statue = NativeMediaPlayer.INSTANCE.getVideoDecodedFrame(streamHandle, connectId, videoDecoder, y, u, v, strideReference, w, h);
                // Reads w[0] after the native call has written the decoded width into it; that
                // width becomes the next call's reference.
                videoWidthMap.put(connectId, w[0]);
                return statue;
            }
        }
        // -1 signals that no decoder pair exists for this key, either because getStreamDesc was
        // never called or because the stream is already closed.
        return -1;
    }

    @Override
    public int openMulMediaStream(String userId, int audioStreamId, int videoStreamId, int streamType) {
        return NativeMediaPlayer.INSTANCE.openMulMediaStream(userId, audioStreamId, videoStreamId, streamType);
    }

    @Override
    public int openRecordStream(String userId, String fileName) {
        return openRecordStream(userId, 0, fileName);
    }

    @Override
    public int openRecordStream(String userId, int connectId, String fileName) {
        return NativeMediaPlayer.INSTANCE.openRecordStream(userId, connectId, fileName);
    }

    @Override
    public int openCloudStream(String userId, String fileName) {
        return openCloudStream(userId, 0, fileName);
    }

    @Override
    public int openCloudStream(String userId, int connectId, String fileName) {
        return NativeMediaPlayer.INSTANCE.openCloudStream(userId, connectId, fileName);
    }

    @Override
    public void resumeStreamWithHandle(int streamHandle) {
        resumeStreamWithHandle(streamHandle, AVFlagEnum.VIDEO_AUDIO);
    }

    @Override
    public void resumeStreamWithHandle(int streamHandle, AVFlagEnum avFlagEnum) {
        NativeMediaPlayer.INSTANCE.resumeStream(streamHandle, avFlagEnum.getType());
    }

    @Override
    public int setStreamPlayScale(int streamHandle, int scale, double position) {
        return NativeMediaPlayer.INSTANCE.setStreamPlayScale(streamHandle, scale, position);
    }

    @Override
    public int openCloudOrCardStream(String userId, String fileName) {
        return openCloudOrCardStream(userId, 0, fileName);
    }

    @Override
    public int openCloudOrCardStream(String userId, int connectId, String fileName) {
        return NativeMediaPlayer.INSTANCE.openRecordStreamEx(userId, connectId, fileName);
    }

    @Override
    public int openFLVStream(String fileName) {
        return NativeMediaPlayer.INSTANCE.createFLVStream(fileName);
    }

    @Override
    public int openLocalRecordStream(String fileName) {
        return NativeMediaPlayer.INSTANCE.openLocalFileStream(fileName);
    }

    @Override
    public void startRecordLiveStreamWithHandle(int streamHandle, String fileName) {
        NativeMediaPlayer.INSTANCE.startRecordMP4(streamHandle, fileName);
    }

    @Override
    public void stopRecordLiveStreamWithHandle(int streamHandle) {
        NativeMediaPlayer.INSTANCE.stopRecordMP4(streamHandle);
    }

    @Override
    public int setVideoStreamCount(int count) {
        return NativeStreamer.INSTANCE.setStreamCnt(count);
    }

    @Override
    public void setPushAudioParam(AudioParamBean pushAudioParam) {
        // A null bean is silently ignored and no native parameters are set.
        if (pushAudioParam == null) {
            return;
        }
        NativeStreamer.INSTANCE.setPushAudioParam(pushAudioParam.getSampleRate(),
                pushAudioParam.getChannel(), pushAudioParam.getDepth(), pushAudioParam.getEncType().intValue());
    }

    @Override
    public void setPushVideoStream(int streamHandle, VideoParamBean videoParamBean) {
        NativeStreamer.INSTANCE.setPushVideoParam(streamHandle, videoParamBean);
    }

    @Override
    public int setPushVideoStream(int streamHandle, int width, int height, VideoEncTypeEnum encType) {
        // Builds a video param bean with only width, height and encode type set, then uses the
        // same native call as the bean overload and returns its status.
        VideoParamBean videoParamBean = new VideoParamBean();
        videoParamBean.setVideoWidth(width);
        videoParamBean.setVideoHeight(height);
        videoParamBean.setEncodeType(encType.intValue());
        return NativeStreamer.INSTANCE.setPushVideoParam(streamHandle, videoParamBean);
    }

    @Override
    public int writePushAudioFrame(short[] data, int ptType, boolean updateTime, int size) {
        // Rejects a null buffer or a payload type of 0 or below with -1 before reaching native
        // code.
        if (data != null && ptType > 0) {
            return NativeStreamer.INSTANCE.writePushAudioFrame(data, ptType, updateTime ? 1 : 0, size);
        } else {
            return -1;
        }
    }

    @Override
    public int writePushAudioFrame(short[] data, int ptType, int size) {
        if (data != null && ptType > 0) {
            // This overload always sets updateTime to true; the guard is repeated so invalid input
            // still returns -1 without extra work.
            return writePushAudioFrame(data, ptType, true, size);
        } else {
            return -1;
        }
    }

    @Override
    public int writePushVideoFrame(int streamHandle, byte[] data, int dataLenght, int updateLenght) {
        return NativeStreamer.INSTANCE.writePushVideoFrame(streamHandle, data, dataLenght, updateLenght);
    }

    @Override
    public int encodeG711u(byte[] sourceData, byte[] targetData) {

        // Defaults to no end flag and 100 bytes per frame; encodeG711a below uses the same
        // defaults.
        return encodeG711u(sourceData, targetData, false, 100);
    }

    @Override
    public int encodeG711u(byte[] sourceData, byte[] targetData, boolean endFlag, int bytesPerFrame) {
        return NativeStreamer.INSTANCE.encodeG711u(sourceData, targetData, endFlag ? 1 : 0, bytesPerFrame);
    }

    @Override
    public int encodeG711a(byte[] sourceData, byte[] targetData) {
        return encodeG711a(sourceData, targetData, false, 100);
    }

    @Override
    public int encodeG711a(byte[] sourceData, byte[] targetData, boolean endFlag, int bytesPerFrame) {
        return NativeStreamer.INSTANCE.encodeG711a(sourceData, targetData, endFlag ? 1 : 0, bytesPerFrame);
    }

    @Override
    public int startPushVideoStream(String url) {
        // The video and audio push variants call the same native method and differ only in the
        // last argument, 0 here and -1 for audio.
        return NativeMediaPlayer.INSTANCE.startPushStream(url, 0, 0);
    }

    @Override
    public int startPushAudioStream(String url) {
        return NativeMediaPlayer.INSTANCE.startPushStream(url, 0, -1);
    }

    @Override
    public void setVideoEncType(VideoEncTypeEnum videoEncType) {
        this.videoEncType = videoEncType;
    }

    @Override
    public void getLocalFileFirstFrame(String filePath, byte[] frameData, int length) {
        if (frameData == null) {
            // Fails fast in Java, because a null output buffer would otherwise reach the native
            // call.
            throw new NullPointerException("getLocalFileFirstFrame frame can not be null");
        }
        NativeMediaPlayer.INSTANCE.getLocalFileFirstFrame(filePath, frameData, length);
    }

    @Override
    public LocalFileParam getLocalFileParam(String filePath) {
        return NativeMediaPlayer.INSTANCE.getLocalFileParam(filePath);
    }

    /**
     * Holds the native decoder handles for one stream as raw longs; a handle that was never set
     * stays 0.
     */
    class DecoderInfo {
        private long videoDecoder;

        private long audioDecoder;

        public long getVideoDecoder() {
            return videoDecoder;
        }

        public long getAudioDecoder() {
            return audioDecoder;
        }

        public void setVideoDecoder(long videoDecoder) {
            this.videoDecoder = videoDecoder;
        }

        public void setAudioDecoder(long audioDecoder) {
            this.audioDecoder = audioDecoder;
        }

        @Override
        public String toString() {
            return "DecoderInfo{" +
                    "videoDecoder=" + videoDecoder +
                    ", audioDecoder=" + audioDecoder +
                    '}';
        }
    }
}
