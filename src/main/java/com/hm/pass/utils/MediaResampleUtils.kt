/*
 * Decides whether a device's snapshots and recorded MP4 files should be upscaled to a configured
 * resolution, and performs the scaling. getAppSetting reads the device's settings from the SDK.
 * canVideoResample and performScreenshotResample scale only when both source dimensions are below
 * the target. performVideoResample checks the stream first and then asks the SDK to resample the
 * file. Failures are logged and turned into fallback values instead of being thrown.
 */
package com.hm.pass.utils

import android.graphics.Bitmap
import com.evlevio.smarthome.viewer.bean.config.AppSettingBean
import com.evlevio.smarthome.viewer.bean.prop.CloudRecordProp
import com.evlevio.smarthome.viewer.bean.prop.RecordProp
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.util.JsonSerializer
import com.hm.HmSdk
import java.io.File

/**
 * 媒体重采样工具类
 * 提供截图和录像的分辨率调整功能
 */


object MediaResampleUtils {

    /**
     * 检查是否需要视频重采样
     */
    fun canVideoResample(did: String, stream: Int, config: AppSettingBean? = null): Boolean {
        // Uses the settings the caller passes in, which lets performVideoResample avoid a second
        // lookup; if no settings can be found, the answer is no.
        var data = config ?: getAppSetting(did) ?: return false

        if (!data.videoReSampleFlag) {
            return false
        }

        var deviceConfigAPI = HmSdk.sdkInstance.newDeviceConfigInstance()
        val cameraBean = deviceConfigAPI.getCameraInfo(did)
        val streamerList = cameraBean.getStreamerList()
        if (streamerList == null || streamerList.isEmpty()) {
            return false
        }
        // A stream ID that is not in the camera's streamer list means no resampling.
        val streamerBean = streamerList.firstOrNull { it.getStreamId() == stream } ?: return false
        val videoParam = streamerBean.getVideoParam()

        // Both dimensions must be strictly below the target: 640x360 against 1280x720 qualifies,
        // but 1280x360 does not.
        return videoParam.getVideoWidth() < data.resamplewidth && videoParam.getVideoHeight() < data.resampleHeight
    }

    /**
     * 获取应用设置
     */
    fun getAppSetting(did: String): AppSettingBean? {
        return try {
            HmSdk.sdkInstance.newDeviceConfigInstance().getPeerAppSetting(did)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any SDK exception is logged and treated the same as having no settings.
            return null
        }
    }


    /**
     * 获取回放流ID
     */
    fun getPlayBackStreamId(did: String, isOnline: Boolean): Int {
        try {
            val iotList = HmSdk.sdkInstance.newIoTInstance().getInnerIotList(did)
            if (iotList == null || iotList.isEmpty()) {
                return -1
            }
            for (iotBean in iotList) {
                // Online, the first cloud-record entry with a non-empty prop decides the result;
                // offline, the first record entry does. A prop that deserializes to null returns
                // -1 without checking later entries.
                if ((isOnline) && iotBean.getIoTType() == AIIoTTypeEnum.CLOUD_RECORD) {
                    if (iotBean.getProp() == null || iotBean.getProp().isEmpty()) continue
                    val cloudRecordProp = JsonSerializer.deSerialize(
                        iotBean.getProp(),
                        CloudRecordProp::class.java
                    )
                    return cloudRecordProp?.StreamID ?: -1
                }
                if (!isOnline && iotBean.getIoTType() == AIIoTTypeEnum.RECORD) {
                    if (iotBean.getProp() == null || iotBean.getProp().isEmpty()) continue
                    val recordProp = JsonSerializer.deSerialize(
                        iotBean.getProp(),
                        RecordProp::class.java
                    )
                    return recordProp?.StreamID ?: -1
                }
            }
            return -1
        } catch (e: Exception) {
            e.printStackTrace()
            return -1
        }
    }

    /**
     * 截图重采样方法
     */
    fun performScreenshotResample(did: String, bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        try {
            val data = getAppSetting(did) ?: return bitmap
            // This flag is compared to 1, unlike the boolean video flag.
            if (data.jpgReSampleFlag != 1) {
                return bitmap
            }

            var targetWidth = data.resamplewidth
            var targetHeight = data.resampleHeight

            if (targetWidth <= 0 || targetHeight <= 0) {
                return bitmap
            }

            // Upscales only, straight to the target size, so the aspect ratio is not kept: a
            // 320x240 image with a 1280x720 target becomes 1280x720.
            if (bitmap.getWidth() < targetWidth && bitmap.getHeight() < targetHeight) {
                return Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Also reached when either dimension already meets the target, and after an exception, so
        // the caller gets the original bitmap back.
        return bitmap
    }

    /**
     * 视频重采样方法
     */
    fun performVideoResample(did: String, sourceFilePath: String, streamType: Int): Boolean {
        try {
            val data = getAppSetting(did) ?: return false
            val canResample = canVideoResample(did, streamType, data)
            // True here means no resampling was needed. False means the settings were missing or
            // something failed.
            if (!canResample) {
                return true
            }
            HmSdk.sdkInstance.getStreamInstance().resampleMp4File(
                sourceFilePath,
                data.resamplewidth,
                data.resampleHeight
            )
            // The result of the SDK call is not used; success depends only on whether a file
            // exists at the source path.
            val outputFile = File(sourceFilePath)
            return (outputFile.exists())
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }
}
