/*
 * Picture, upload and delete requests take a request id from CameraPlatform and answer through
 * LibraryThread with that id and an error code. Picture downloads check the device under the
 * platform lock. On success they write a generated 320x180 JPEG named after the device and path,
 * then answer with its absolute path; on an error they answer with an empty path. Conversions only
 * check that the input file exists, and the format call writes a generated MP4. Cancellations do
 * nothing, and merging always returns an error.
 */
package com.lanviza.ishome.standin;

import com.evlevio.smarthome.viewer.bean.config.MediaFileBean;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.hm.pass.nativeimpl.NativeMedia;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.List;

/**
 * Stands in for the native side of com.hm.pass.nativeimpl.NativeMedia: pictures and files the
 * vendor library moves between phone, camera and cloud (preset pictures, event pictures,
 * snapshots, sound files, logs). Files are written under the SDK's cache path.
 */
@Implements(NativeMedia.class)
public class ShadowNativeMedia {

    private static final int OK = ErrorEnum.SUCCESS.intValue();

    private static CameraPlatform p() {
        return CameraPlatform.get();
    }

    @Implementation
    protected int init() {
        return OK;
    }

    @Implementation
    protected int destroy() {
        return OK;
    }

    private static int picture(String deviceId, String name, boolean needsCamera) {
        CameraPlatform p = p();
        int reqId;
        int error;
        synchronized (p) {
            reqId = p.nextRequestId();
            error = needsCamera ? p.reachError(deviceId)
                    : p.accessible(deviceId) != null ? OK
                    : p.camera(deviceId) == null ? ErrorEnum.DEVICEID_NOT_EXIST.intValue() : ErrorEnum.ERR.intValue();
        }
        String path = "";
        if (error == OK) {
            File file = new File(p.filesDir(), p.newFileName(deviceId + "_" + (name == null ? "" : name.replace('/', '_')) + "_", ".jpg"));
            PlatformMedia.writeFile(file, PlatformMedia.jpegBytes(320, 180));
            path = file.getAbsolutePath();
        }
        LibraryThread.answer(reqId, "onDownloadImage", reqId, path, error);
        return reqId;
    }

    @Implementation
    protected int uploadPTZImageToCloud(String deviceId, String filePath) {
        CameraPlatform p = p();
        synchronized (p) {
            int reqId = p.nextRequestId();
            boolean ok = p.accessible(deviceId) != null && filePath != null && new File(filePath).isFile();
            LibraryThread.answer(reqId, "onUploadFile", reqId, ok ? p.newFileName("ptz", "") : "",
                    ok ? OK : ErrorEnum.ERR_PARAM.intValue());
            return reqId;
        }
    }

    @Implementation
    protected int downloadPtzJpg(String deviceId, String strFilePath) {
        return picture(deviceId, strFilePath, false);
    }

    @Implementation
    protected int deletePtzPresetJpg(String deviceId, String fileName) {
        CameraPlatform p = p();
        synchronized (p) {
            return CameraPlatform.common(p.nextRequestId(), p.accessible(deviceId) != null ? OK : ErrorEnum.ERR.intValue());
        }
    }

    @Implementation
    protected int pushPeerSoundFile(String deviceId, String strFilePath) {
        return p().command(deviceId, 200, d -> strFilePath != null && new File(strFilePath).isFile() ? OK : ErrorEnum.ERR_PARAM.intValue());
    }

    @Implementation
    protected int downloadCloudImage(String deviceId, String strPath, String strFile) {
        return picture(deviceId, strPath, false);
    }

    @Implementation
    protected int downloadLocalImage(String deviceId, int nKeyValue, String strPath) {
        return picture(deviceId, strPath, true);
    }

    @Implementation
    protected int getLiveStreamImage(String deviceId, int nChannelMask, int nType, int nTime) {
        return p().query(deviceId,
                (reqId, d) -> LibraryThread.answer(reqId, "onGetLiveImage", reqId, PlatformMedia.jpegBytes(640, 360), OK),
                (reqId, err) -> LibraryThread.answer(reqId, "onGetLiveImage", reqId, new byte[0], err));
    }

    @Implementation
    protected int cancelDownloadCloudImage(int taskId) {
        return OK;
    }

    @Implementation
    protected int cancelDownloadLocalImage(int type) {
        return OK;
    }

    @Implementation
    protected int collectPeerLogFile(String deviceId, String strPath) {
        return p().command(deviceId, 300, d -> {
            if (strPath != null && !strPath.isEmpty()) {
                // the camera's log archive lands in the folder given, or at the file path given
                File target = new File(strPath);
                PlatformMedia.writeFile(target.isDirectory() ? new File(target, "device_log.tar.gz") : target,
                        ("log of " + d.deviceId + "\n").getBytes());
            }
            return OK;
        });
    }

    @Implementation
    protected int resampleMp4File(String strFilePath, int nSampleRate, int nChannel) {
        return strFilePath != null && new File(strFilePath).isFile() ? OK : ErrorEnum.ERR.intValue();
    }

    @Implementation
    protected int formatMp4MJpegToH264(String h264FilePath, String mp4FilePath) {
        // HMViewerStream passes (output file, input file)
        if (mp4FilePath == null || !new File(mp4FilePath).isFile()) {
            return ErrorEnum.ERR.intValue();
        }
        PlatformMedia.writeFile(new File(h264FilePath), PlatformMedia.mp4Bytes(15));
        return OK;
    }

    @Implementation
    protected int mergeMediaFile(List<MediaFileBean> inFiles, MediaFileBean mp4OutFile) {
        return ErrorEnum.ERR.intValue();
    }
}
