package com.evlevio.smarthome.viewer.internal.dataModel

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

/**
 * 预置点类
 * @property fileID String  预置点封面文件标识
 * @property deviceID String  设备ID
 * @property name String  预设点名称
 * @property presetID Int  预设点号
 * @property focalLength String  预设点打点焦距
 * @property isSyncCloud Int  是否已同步云端
 * @property isSyncDeviceFileIDFlag Int  是否同步过预置点封面文件标识
 * @property isDeleteCloudImagFlag Int   是否删除预置点云端图标记
 * @property isWatched Int              是否关注,0:否 1:是
 * @property watchPointPollTime Int     关注时，所处轮询位置
 */
@Parcelize
@Keep
data class PresetModel(var fileID: String = "",
                          var deviceID: String = "",
                          var name: String = "",
                          var presetID: Int = 0,
                          var focalLength: String = "",
                          var isSyncCloud : Int = 0,
                          var isSyncDeviceFileIDFlag : Int = 0,
                          var isDeleteCloudImagFlag : Int = 1,
                          var isWatched : Int = 0,
                          var watchPointPollTime : Int = 0,
) : Parcelable {

    /**
     * Only the value 1 counts as watched; 0 and any other value give false.
     */
    @JvmName("isWatchedFlag")
    fun isWatched() = isWatched == 1

    override fun equals(other: Any?): Boolean {
        if (other !is PresetModel) return false
        // A mismatch falls back to Any.equals, which is identity, so differing presets are equal
        // only as the same instance; fileID, focalLength and sync flags never affect equality.
        if (deviceID != other.deviceID || presetID != other.presetID || name != other.name) return super.equals(other)
        return true;
    }

    /**
     * Hashes the same three fields that equals compares, so equal presets always share a hash
     * code.
     */
    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + presetID.hashCode()
        result = 31 * result + deviceID.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "PresetModel(fileID='$fileID', deviceID='$deviceID', name='$name', presetID=$presetID, focalLength='$focalLength', isSyncCloud=$isSyncCloud, isSyncDeviceFileIDFlag=$isSyncDeviceFileIDFlag, isDeleteCloudImagFlag=$isDeleteCloudImagFlag)"
    }
}
