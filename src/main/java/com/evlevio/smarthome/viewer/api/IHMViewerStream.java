/*
 * Declares audio and video stream access for a viewer. The open methods take a device uuid or a
 * file name and return an int, while the frame, pause, resume, close, recording and description
 * methods take an int stream handle. Frame data comes back by filling arrays the caller supplies.
 * A push side, started per uuid, takes parameters and then raw frames. The remaining methods
 * convert, encode, resample or seek local media.
 */
package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.bean.config.AudioParamBean;
import com.evlevio.smarthome.viewer.bean.config.LocalFileParam;
import com.evlevio.smarthome.viewer.bean.config.StreamDescBean;
import com.evlevio.smarthome.viewer.bean.config.VideoParamBean;
import com.evlevio.smarthome.viewer.callback.IDownloadProgressCallback;
import com.evlevio.smarthome.viewer.constant.AVFlagEnum;
import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum;

public interface IHMViewerStream {

    /**
     * 打开直播流
     * @param uuid
     * @param streamCategory
     * @param streamType
     * @param type
     * @return
     */
    public int openLiveStream(String uuid, int streamCategory, int streamType, int type);

    public int openLiveStream(String uuid, int streamCategory, int streamType, int type, boolean adpcm);

    public int openLiveStream(String uuid, int streamCategory, int streamType);

    /**
     * 打开录像流
     */
    public int openRecordStream(String uuid, int streamCategory, String fileName);

    /**
     * Overloads without streamCategory, here and in the cloud and card variants, leave the choice
     * of category to the implementation.
     */
    public int openRecordStream(String uuid, String fileName);

    /**
     * 打开云录像流
     */
    public int openCloudStream(String uuid, int streamCategory, String fileName);

    public int openCloudStream(String uuid, String fileName);

    /**
     * 打开云录像或TF卡录像流
     */
    public int openCloudOrCardStream(String uuid, int streamCategory, String fileName) ;

    public int openCloudOrCardStream(String uuid, String fileName);

    public int openLocalRecordStream(String fileName);

    public int openMulMediaStream(String uuid, int streamCategory, int streamType, int type);

    /**
     * Copies a decoded YUV 4:2:0 frame into three planes, and U and V share one stride array. In
     * 4:2:0 each chroma plane has half the width and half the height of Y, so a 640x480 frame
     * needs at least 307200 bytes for Y and 76800 each for U and V.
     */
    public int getYUV420DataWithHandle(int streamHandle, byte[] outY, byte[] outU, byte[] outV, int[] outYStride, int[] outUVStride);
    public int getYUV420DataWithHandle(int streamHandle, int type, byte[] outY, byte[] outU, byte[] outV, int[] outYStride, int[] outUVStride);

    /**
     * The int array receives frame details alongside the raw bytes written to videoDataBuffer,
     * since Java cannot return both from one call.
     */
    public int getVideoDataWithHandle(int streamHandle, byte[] videoDataBuffer, int[] videoDataInfo) ;
    public int getVideoDataWithHandle(int streamHandle, int type, byte[] videoDataBuffer, int[] videoDataInfo);

    public int getAudioFrameWithHandle(int streamHandle, byte[] audioDataBuffer, int[] audioDataInfo);

    public int getAudioDecodedFrame(int streamHandle, short[] pData);

    public void pauseStreamWithHandle(int streamHandle);
    public void pauseStreamWithHandle(int streamHandle, AVFlagEnum avFlagType);;

    public void closeStreamWithHandle(int streamHandle);
    public void closeStreamWithHandle(int streamHandle, int type);

    public void resumeStreamWithHandle(int streamHandle);
    public void resumeStreamWithHandle(int streamHandle, AVFlagEnum avFlagType);

    /**
     * 开始/停止直播流录像
     * @param streamHandle
     * @param fileName
     */
    public void startRecordLiveStreamWithHandle(int streamHandle, String fileName);
    public void stopRecordLiveStreamWithHandle(int streamHandle);

    public int startPushVideoStream(String uuid);

    public int setPushVideoStream(int sessionId, int width, int height, VideoEncTypeEnum type);
    public void setPushVideoStream(int sessionId, VideoParamBean videoParamBean);

    /**
     * Sends length bytes of data starting at offset for the given session; offset 4 with length
     * 100 sends data[4] through data[103].
     */
    public int writePushVideoFrame(int sessionId,  byte[] data, int offset, int length);

    public int startPushAudioStream(String uuid);

    public void setPushAudioParam(AudioParamBean audioParamBean);

    public int writePushAudioFrame(short[] audioDataBuffer, int samplesPerChannel, boolean updateTime, int size);
    public int writePushAudioFrame(short[] audioDataBuffer, int offset, int samplesPerChannel);

    public int setVideoStreamCount(int count);

    public void setVideoEncType(VideoEncTypeEnum encType);

    public StreamDescBean getStreamDesc(int streamHandle);
    public StreamDescBean getStreamDesc(int streamHandle, int iStreamType);
    public StreamDescBean getStreamDesc(int streamHandle, int streamCategory, int iStreamType);

    public boolean formatMp4MJpegToH264(String srcFile, String dstFile);

    ITask downloadRecordEx(String uuid, String startTime, String endTime, String fileName, IDownloadProgressCallback callBack);

    ITask downloadRecordEx(String uuid, String recordPath, String startTime, int timeOffet, String fileName, IDownloadProgressCallback callBack);

    public LocalFileParam getLocalFileParam(String localFilePath);

    public int openFLVStream(String localStreamPath);

    /**
     * The caller allocates firstFrameJpg; the method returns nothing, so the JPEG bytes come back
     * only through that array.
     */
    public void getLocalFileFirstFrame(String localFilePath, byte[] firstFrameJpg, int jpgLen);

    public boolean seekLocalFileStream(int streamHandle, int seekTime);

    /**
     * G.711 mu-law turns each 16-bit PCM sample into one byte, so 320 bytes of 16-bit pcmData
     * encode to 160 bytes in targetOut.
     */
    public int encodeG711u(byte[] targetOut, byte[] pcmData);
    public int encodeG711u(byte[] targetOut, byte[] pcmData, boolean endFlag, int bytesPerFrame);

    /**
     * The A-law counterpart of encodeG711u, with the same one byte per 16-bit sample ratio.
     */
    public int encodeG711a(byte[] targetOut, byte[] pcmData);
    public int encodeG711a(byte[] targetOut, byte[] pcmData, boolean endFlag, int bytesPerFrame);

    public int resampleMp4File(String inFile, int inSample, int outSample);

    public int setStreamPlayScale(int streamHandle, int iStreamType, double fPlayScale);
}
