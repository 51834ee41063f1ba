/*
 * Declares JNI entry points of a media library, reached through one shared instance, with no Java
 * logic of its own. Open calls such as openLiveStreamEx, openRecordStream or openLocalFileStream
 * return an int stream handle, which the pause, seek, scale, frame, record and close methods take
 * back as their first argument. Decoders are tracked separately: initVideoDecoder and
 * initAudioDecoder return long handles, which the decoded-frame methods use alongside a stream
 * handle and which the destroy methods release.
 */
package com.hm.pass.nativeimpl;

import com.evlevio.smarthome.viewer.bean.HumanRegion;
import com.evlevio.smarthome.viewer.bean.config.LocalFileParam;
import com.evlevio.smarthome.viewer.bean.config.StreamDescBean;

public final class NativeMediaPlayer {

    /**
     * Sole instance; the private constructor blocks any other, so every native call goes through
     * this object.
     */
    public static final NativeMediaPlayer INSTANCE = new NativeMediaPlayer();
    /**
     * All three recording flags are compile-time constants set to false.
     */
    public static final boolean VIDEO_264_RECORD_FLAG = false;
    public static final boolean VIDEO_265_RECORD_FLAG = false;
    //音频录制
    public static final boolean VIDEO_AUDIO_RECORD_FLAG = false;
    /**
     * 声音大小
     */
    public static final int AudioVol = 70;

    private NativeMediaPlayer() {
    }

    /**
     * 初始化
     *
     */
    public final native int init();

    /**
     * 解初始化
     *
     */
    public final native int destroy();

    /**
     * 创建直播流
     *
     * @param url 设备ID
     * @param channel  通道号，一般默认0
     * @param mainFlag  码流类型，0是小流，1是大流
     * @param streamType  流类型，直播一般是0
     * @param detectFlag  是否开启
     * @return 码流指针
     */
    public final native int openLiveStreamEx(String url, int channel, int mainFlag, int streamType, int detectFlag);

    /**
     * 创建RTMP直播流
     *
     * @param streamType 流类型，直播一般是0
     * @return 码流指针
     */
    public final native int openMulMediaStream(String url, int streamType, int channel, int detectFlag);

    /**
     * Takes only a URL; unlike the other open calls, it is given no channel or stream type.
     */
    public final native int createFLVStream(String url);

    /**
     * 创建回放流（录像流）
     *
     * @param devID     设备ID
     * @param channel   通道号，一般默认0
     * @param timeStamp 流起始时间,时间格式:2016-11-02 15:55:40
     * @return 码流指针
     */
    public final native int openRecordStream(String devID, int channel, String timeStamp);

    /**
     * 创建回放流（录像流）,拉服务器合并流
     */
    public final native int openRecordStreamEx(String devID, int channel, String timeStamp);

    public final native int openLocalFileStream(String path);

    /**
     * The caller owns pBuffer and passes its capacity as nSize; the int result comes from native
     * code.
     */
    public final native int getLocalFileFirstFrame(String path, byte[] pBuffer, int nSize);

    public final native LocalFileParam getLocalFileParam(String url);

    public final native int seekLocalFileStream(int streamPointer, int ntime);

    public final native int pauseStream(int streamPointer, int nPause);

    public final native int resumeStream(int streamPointer, int channel);

    public final native int setStreamPlayScale(int streamPointer, int channel, double scale);

    /**
     * Recording is bound to a stream handle, and stopRecordMP4 takes that same handle.
     */
    public final native int startRecordMP4(int stream, String filePath);

    public final native int stopRecordMP4(int stream);

    public final native int getStreamDesc(int streamPointer, int type, StreamDescBean streamDescBean);

    public final native int getStreamRegionInfByTimeStamp(int streamPointer, int timestamp, HumanRegion humanRegion);

    /**
     * buffer and pArr are caller-owned arrays handed to native code, which can fill them in place.
     */
    public final native int getAudioFrame(int streamPointer, byte[] buffer, int[] pArr);

    public final native int getVideoFrame(int streamPointer, int decordType, byte[] buffer, int[] pArr);

    /**
     * Decoder handles are long while stream handles are int, so the two kinds must not be mixed.
     */
    public final native long initVideoDecoder(int decodeType);

    public final native long initAudioDecoder(int decodeType, int samplies, int chanel, int aacType);

    public final native int destroyVideoDecoder(long decodePoint);

    public final native int destroyAudioDecoder(long decodePoint);

    /**
     * Needs both a stream handle and a decoder handle from initVideoDecoder, plus three
     * caller-owned byte arrays, dataSize and two int arrays for native code to use.
     */
    public final native int getVideoDecodedFrame(int streamPointer, int decordType, long decodePoint,
                                    byte[] buffer, byte[] buffer2, byte[] buffer3, int dataSize, int[] pTimestamp, int[] pArr);

    public final native int getAudioDecodedFrameEx(int streamPointer, long decodePoint, short[] buffer);


    public final native int startPushStream(String ak, int count, int duration);

    /**
     * Takes the handle returned by one of the open calls.
     */
    public final native int closeStream(int streamPointer);

    public final native int downloadRecordEx(String devID, int channel, String startTime, String endTime, String path);

    public final native int downloadLocalRecord(String devID, int channel, String startTime, String endTime, String path);

    public final native int downloadCloudRecord(String devID, int channel, String startTime, String endTime, String path);

    /**
     * Takes a task id, not a stream handle.
     */
    public final native int cancelDownloadRecord(int taskID);

    public final native int setStreamReginModelOpenFlag(int streamPointer, int flag);

    public final native int openCloudStream(String ak, int channel, String path);

}
