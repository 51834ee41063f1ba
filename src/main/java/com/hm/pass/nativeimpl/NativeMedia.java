/*
 * Native media operations reached through INSTANCE: image and sound transfers for a device, cloud
 * and local image downloads with their own cancel calls, log collection, and MP4 and JPEG
 * processing on local files. USE_SAAS is the only Java-side state, and only its getter and setter
 * touch it.
 */
package com.hm.pass.nativeimpl;

import com.evlevio.smarthome.viewer.bean.config.MediaFileBean;

import java.util.List;

public final class NativeMedia {

    private NativeMedia() {
    }

    public static final NativeMedia INSTANCE = new NativeMedia();

    /**
     * It is false until setUSE_SAAS is called, and because it is static it holds one value shared
     * by every caller.
     */
    private static boolean USE_SAAS = false;

    public final void setUSE_SAAS(boolean isOpen) {
        USE_SAAS = isOpen;
    }

    public final boolean getUSE_SAAS() {
        return USE_SAAS;
    }

    native public final int init();

    native public final int destroy();

    native public final int uploadPTZImageToCloud(String deviceId, String filePath);

    native public final int downloadPtzJpg(String deviceId, String strFilePath);

    native public final int deletePtzPresetJpg(String deviceId, String fileName);

    native public final int pushPeerSoundFile(String deviceId, String strFilePath);

    native public final int getTimeLineIcons(String deviceId, int recordType, String strFileName, String[] files);

    native public final int downloadCloudImage(String deviceId, String strPath, String strFile);

    native public final int downloadLocalImage(String deviceId, int nKeyValue, String strPath);

    native public final int getLiveStreamImage(String deviceId, int nChannelMask, int nType, int nTime);

    /**
     * A cloud download is cancelled by an int taskId but a local one by an int type, so the two
     * values are not interchangeable.
     */
    native public final int cancelDownloadCloudImage(int taskId);

    native public final int cancelDownloadLocalImage(int type);

    native public final int collectPeerLogFile(String deviceId, String strPath);

    native public final int resampleMp4File(String strFilePath, int nSampleRate, int nChannel);

    native public final int mergeMediaFile(List<MediaFileBean> inFiles, MediaFileBean mp4OutFile);

    native public final int formatMp4MJpegToH264(String h264FilePath, String mp4FilePath);

    /**
     * The caller must allocate outputBuffer beforehand, since the native method can only fill the
     * array it is given, never hand back a new one.
     */
    native public final int scaleJpeg(byte[] inputBuffer, int inWidth, int inHeight, byte[] outputBuffer, int outWidth, int outHeight);
}
