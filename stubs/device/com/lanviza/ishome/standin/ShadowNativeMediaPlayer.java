/*
 * Most calls are forwarded to the PlatformMedia that CameraPlatform.get() holds, looked up again
 * on every call, with channel and most flag arguments dropped; pauseStream ignores nPause and
 * always pauses. init, destroy and setStreamReginModelOpenFlag return success and do nothing, and
 * getStreamRegionInfByTimeStamp always returns ERR. The two local-file queries answer from the
 * file alone: the first frame is a generated 64 by 36 JPEG. The duration is the file's length
 * divided by 240, at least 1, so a 4800-byte file gives 20; when no file is there, it is 0.
 */
package com.lanviza.ishome.standin;

import com.evlevio.smarthome.viewer.bean.HumanRegion;
import com.evlevio.smarthome.viewer.bean.config.LocalFileParam;
import com.evlevio.smarthome.viewer.bean.config.StreamDescBean;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.hm.pass.nativeimpl.NativeMediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

/**
 * Stands in for the native side of com.hm.pass.nativeimpl.NativeMediaPlayer: the vendor library's
 * stream engine (live, talk, SD-card and cloud playback, downloads, decoders and frames), played by
 * {@link PlatformMedia}.
 */
@Implements(NativeMediaPlayer.class)
public class ShadowNativeMediaPlayer {

    private static final int OK = ErrorEnum.SUCCESS.intValue();

    private static PlatformMedia m() {
        return CameraPlatform.get().media;
    }

    @Implementation
    protected int init() {
        return OK;
    }

    @Implementation
    protected int destroy() {
        return OK;
    }

    @Implementation
    protected int openLiveStreamEx(String url, int channel, int mainFlag, int streamType, int detectFlag) {
        // HMViewerStream passes (device id, connection, camera flag, stream index, auto flag)
        return m().openLive(url, streamType);
    }

    @Implementation
    protected int openMulMediaStream(String url, int streamType, int channel, int detectFlag) {
        return m().openLive(url, 0);
    }

    @Implementation
    protected int createFLVStream(String url) {
        return m().openLocalFile(url);
    }

    @Implementation
    protected int openRecordStream(String devID, int channel, String timeStamp) {
        return m().openPlayback(devID, timeStamp, false);
    }

    @Implementation
    protected int openRecordStreamEx(String devID, int channel, String timeStamp) {
        return m().openPlayback(devID, timeStamp, false);
    }

    @Implementation
    protected int openCloudStream(String ak, int channel, String path) {
        return m().openPlayback(ak, path, true);
    }

    @Implementation
    protected int openLocalFileStream(String path) {
        return m().openLocalFile(path);
    }

    @Implementation
    protected int getLocalFileFirstFrame(String path, byte[] pBuffer, int nSize) {
        if (path == null || !new File(path).isFile() || pBuffer == null) {
            return ErrorEnum.ERR.intValue();
        }
        byte[] jpeg = PlatformMedia.jpegBytes(64, 36);
        System.arraycopy(jpeg, 0, pBuffer, 0, Math.min(jpeg.length, Math.min(nSize, pBuffer.length)));
        return OK;
    }

    @Implementation
    protected LocalFileParam getLocalFileParam(String url) {
        LocalFileParam param = new LocalFileParam();
        File file = url == null ? null : new File(url);
        param.setDuration(file != null && file.isFile() ? (int) Math.max(1, file.length() / (16 * 15)) : 0);
        return param;
    }

    @Implementation
    protected int seekLocalFileStream(int streamPointer, int ntime) {
        return m().seek(streamPointer, ntime);
    }

    @Implementation
    protected int pauseStream(int streamPointer, int nPause) {
        return m().pause(streamPointer, true);
    }

    @Implementation
    protected int resumeStream(int streamPointer, int channel) {
        return m().pause(streamPointer, false);
    }

    @Implementation
    protected int setStreamPlayScale(int streamPointer, int channel, double scale) {
        return m().setScale(streamPointer, scale);
    }

    @Implementation
    protected int startRecordMP4(int stream, String filePath) {
        return m().startRecording(stream, filePath);
    }

    @Implementation
    protected int stopRecordMP4(int stream) {
        return m().stopRecording(stream);
    }

    @Implementation
    protected int getStreamDesc(int streamPointer, int type, StreamDescBean streamDescBean) {
        // callers pass (camera id, handle) or (handle, connection)
        return m().describe(streamPointer, type, streamDescBean);
    }

    @Implementation
    protected int getStreamRegionInfByTimeStamp(int streamPointer, int timestamp, HumanRegion humanRegion) {
        return ErrorEnum.ERR.intValue();
    }

    @Implementation
    protected int getAudioFrame(int streamPointer, byte[] buffer, int[] pArr) {
        return m().audioFrame(streamPointer, buffer, pArr);
    }

    @Implementation
    protected int getVideoFrame(int streamPointer, int decordType, byte[] buffer, int[] pArr) {
        return m().encodedFrame(streamPointer, decordType, buffer, pArr);
    }

    @Implementation
    protected long initVideoDecoder(int decodeType) {
        return m().newDecoder(decodeType);
    }

    @Implementation
    protected long initAudioDecoder(int decodeType, int samplies, int chanel, int aacType) {
        return m().newDecoder(decodeType);
    }

    @Implementation
    protected int destroyVideoDecoder(long decodePoint) {
        return m().destroyDecoder(decodePoint);
    }

    @Implementation
    protected int destroyAudioDecoder(long decodePoint) {
        return m().destroyDecoder(decodePoint);
    }

    @Implementation
    protected int getVideoDecodedFrame(int streamPointer, int decordType, long decodePoint, byte[] buffer, byte[] buffer2,
            byte[] buffer3, int dataSize, int[] pTimestamp, int[] pArr) {
        // HMViewerStream passes (stream, connection, decoder, y, u, v, stride reference, wh, frame info)
        return m().decodedFrame(streamPointer, decordType, buffer, buffer2, buffer3, pTimestamp, pArr);
    }

    @Implementation
    protected int getAudioDecodedFrameEx(int streamPointer, long decodePoint, short[] buffer) {
        return m().decodedAudio(streamPointer, buffer);
    }

    @Implementation
    protected int startPushStream(String ak, int count, int duration) {
        // the talk channel: HMViewerStream passes (device id, 0, -1)
        return m().openTalk(ak);
    }

    @Implementation
    protected int closeStream(int streamPointer) {
        return m().close(streamPointer);
    }

    @Implementation
    protected int downloadRecordEx(String devID, int channel, String startTime, String endTime, String path) {
        return m().download(devID, startTime, endTime, path, false);
    }

    @Implementation
    protected int downloadLocalRecord(String devID, int channel, String startTime, String endTime, String path) {
        return m().download(devID, startTime, endTime, path, false);
    }

    @Implementation
    protected int downloadCloudRecord(String devID, int channel, String startTime, String endTime, String path) {
        return m().download(devID, startTime, endTime, path, true);
    }

    @Implementation
    protected int cancelDownloadRecord(int taskID) {
        return m().cancelDownload(taskID);
    }

    @Implementation
    protected int setStreamReginModelOpenFlag(int streamPointer, int flag) {
        return OK;
    }
}
