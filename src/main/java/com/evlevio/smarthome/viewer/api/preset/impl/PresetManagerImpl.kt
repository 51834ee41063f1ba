/*
 * Manages camera preset points: a preset's snapshot is saved as a JPEG in the app's pictures
 * folder, uploaded to the cloud unless the connection mode is AP, and then registered on the
 * device with its name, file ID and zoom value. PresetDao rows serve as a retry log, where a flag
 * value of 2 marks a cloud or device step that did not finish, and chanckIsSyncImage replays those
 * rows once for the singleton. Reading presets merges the device's list with file IDs recorded
 * locally. getInstance must be called with a usable context first, because it sets the context and
 * the image folder that most paths rely on. Several callback-style device calls are also wrapped
 * as suspend functions that return HmResponse with status 200 on success.
 */
package com.evlevio.smarthome.viewer.api.preset.impl

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.text.TextUtils

import androidx.annotation.Keep

import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.preset.PresetManager
import com.evlevio.smarthome.viewer.api.preset.PresetManager.IAddPresetCallback
import com.evlevio.smarthome.viewer.bean.config.PresetBean
import com.evlevio.smarthome.viewer.bean.config.PresetPointBean
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback
import com.evlevio.smarthome.viewer.callback.IPTZStatusCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.callback.IUploadFileCallback
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum
import com.evlevio.smarthome.viewer.internal.dataModel.PresetModel
import com.evlevio.smarthome.viewer.internal.database.dao.PresetDao
import com.hm.bean.response.HmResponse

import java.io.File
import java.io.FileOutputStream
import java.util.UUID

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@Keep
class PresetManagerImpl : PresetManager {

    /**
     * Set only through getInstance. While it is null, adding and listing presets do nothing and
     * every PresetDao write inside the SDK callbacks is skipped.
     */
    private var context: Context? = null
    /**
     * Set by chanckIsSyncImage and never cleared, so the repair pass runs at most once for the
     * singleton instance.
     */
    private var isChanckSync = false
    /**
     * Snapshot directory ending in a slash, so getFilePathUrl can append an ID and .jpg directly.
     * It is rebuilt on every getInstance call.
     */
    var filePath: String? = null

    /**
     * Only the AP value is checked, and it makes addOnePreset skip the cloud upload.
     * setConnectMode ignores null, so the last non-null mode is kept.
     */
    private var netWorkTypeEnum: NetWorkTypeEnum? = null

    private fun getUUID(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * 保存预置点截屏图片到本地
     */
    private fun savePresetImage(context: Context?, model: PresetModel, bitmap: Bitmap): PresetModel {
        // The preset number doubles as the local file name and the provisional file ID. For
        // example, preset 3 is written as 3.jpg and fileID becomes "3", until a successful upload
        // renames the file to the cloud ID.
        val presetId = model.presetID

        // This local File shadows the field of the same name; the log prints both the raw field
        // string and the resolved absolute path.
        val filePath = File(filePath)
        ZJLog.d(
            "savePresetImage",
            "imagPath = ${this.filePath}   filePath = " + filePath.absolutePath
        )
        if (!filePath.exists()) {
            filePath.mkdirs()
        }

        val file = File(filePath, "$presetId.jpg")
        FileOutputStream(file).use { fos ->
            val newBmp = bitmap.copy(Bitmap.Config.ARGB_8888, true)
            newBmp.compress(Bitmap.CompressFormat.JPEG, 10, fos)
        }

        model.fileID = presetId.toString()
        return model
    }


    /**
     * Plain string concatenation with no separator, so it depends on filePath ending in a slash. A
     * null uuid becomes the text null inside the name.
     */
    private fun getFilePathUrl(uuid: String?): String {
        return filePath + uuid + ".jpg"
    }

    private fun setContext(context: Context?) {
        this.context = context
        // Resolves to the app-specific external Pictures directory plus PresetImg/. The !! throws
        // if the context is null or that directory is unavailable.
        filePath = "${context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.path}/PresetImg/"
    }

    /**
     * Deletes a preset's image from the cloud and records the outcome. On success the preset's
     * PresetDao row is removed. On failure, when isCloudSync is false, the row's
     * delete-cloud-image flag is set to 2, or a minimal row carrying that flag is inserted, so
     * that chanckIsSyncImage can retry. When isCloudSync is true, a failure writes nothing.
     */
    private fun deleteCloudImage(
        deviceID: String,
        presetID: Int,
        presetFileID: String?,
        isCloudSync: Boolean
    ) {
        ZJViewerSdk.getInstance().userInstance.deleteCloudFile(
            deviceID,
            presetFileID,
            object : IResultCallback {
                override fun onError(errorCode: Int) {
                    if (context == null) {
                        return
                    }
                    if (!isCloudSync) {
                        ZJLog.d("removeCloudImg", "errorCode = $errorCode")
                        if (PresetDao.getInstance(context!!).isPreset(deviceID, presetID)) {
                            PresetDao.getInstance(context!!)
                                .updateDelCloudImagFlag(
                                    deviceID,
                                    presetID,
                                    2
                                )

                        } else {
                            val model = PresetModel()
                            model.isDeleteCloudImagFlag = 2
                            model.fileID = presetFileID ?: ""
                            model.deviceID = deviceID
                            model.presetID = presetID
                            ZJLog.d(
                                "PresetManager",
                                "presetDao insert = " + PresetDao.getInstance(context!!)
                                    .insert(model)
                            )
                        }
                    }
                }

                override fun onSuccess() {
                    if (context == null) {
                        return
                    }
                    PresetDao.getInstance(context!!).deletePreset(deviceID, presetID)
                }
            })
    }

    /**
     * 上传截屏图片到云端
     */
    private fun addImgToCloud(model: PresetModel, callback: IAddPresetCallback?) {

        // An ID that fails checkDeviceID is treated as a license and replaced with the deviceId of
        // the first device in the group list whose license matches. If nothing matches, the
        // original value is uploaded unchanged.
        if (!checkDeviceID(model.deviceID)) {
            val groupList = ZJViewerSdk.getInstance().groupManagerInstance.groupList
            if (groupList != null) {
                loop@ for (bean in groupList) {
                    for (deviceBean in bean.deviceList) {
                        if (deviceBean.license == model.deviceID) {
                            model.deviceID = deviceBean.deviceId
                            break@loop
                        }
                    }
                }
            }
        }
        ZJLog.d("uploadFileToCloud", "model = $model")
        // Uploads the local file named after the model's current fileID, which is the preset
        // number after savePresetImage.
        ZJViewerSdk.getInstance().userInstance.uploadPTZImageToCloud(
            model.deviceID,
            getFilePathUrl(model.fileID),
            object : IUploadFileCallback {
                // Only an interactive add, one with a non-null callback, continues after a failed
                // upload: the row is stored with isSyncCloud 2 and the preset is still registered
                // on the device using the local file ID. During the repair pass the callback is
                // null, so nothing is written here.
                override fun onError(errorCode: Int) {
                    ZJLog.d("PresetManagerImpl", "errorCode = $errorCode")
                    if (context != null && callback != null) {
                        model.isSyncCloud = 2
                        ZJLog.d(
                            "PresetManager",
                            "presetDao insert = " + PresetDao.getInstance(context!!)
                                .insert(model)
                        )
                        addPresetToDevice(model, callback)
                    }
                    ZJLog.d("PresetManager", "addImgToCloud errorCode = $errorCode")
                }

                // The local file is renamed to the cloud ID, for example 3.jpg becomes fileId.jpg.
                // downloadPresetImage can then serve it from the folder without downloading it.
                // isSyncCloud 1 marks the upload as done.
                override fun onSuccess(fileId: String) {
                    ZJLog.d("PresetManagerImpl", "addImgToCloud  model = $model")
                    val localPic = File(getFilePathUrl(model.fileID))
                    val cachePic = File(getFilePathUrl(fileId))

                    if (localPic.exists()) {
                        localPic.renameTo(cachePic)
                    }

                    model.fileID = fileId
                    model.isSyncCloud = 1
                    addPresetToDevice(model, callback)
                }
            })
    }

    /**
     * Registers the preset on the device with the current file ID and with the focal length as its
     * z value, then brings the PresetDao row in line with the result.
     */
    private fun addPresetToDevice(model: PresetModel, callback: IAddPresetCallback?) {
        ZJViewerSdk.getInstance().newDeviceInstance(model.deviceID).addPtzPresetPointWithZ(
            model.presetID,
            model.name,
            model.fileID,
            model.focalLength.toDouble(),
            object : IResultCallback {
                // For a user add (callback present), an image that was already uploaded is flagged
                // for cloud deletion, the local file is removed and the error is passed on.
                // Without a callback, an uploaded image's row gets device-file flag 2 together
                // with the new file ID, so that syncFileID later retries only the device step.
                override fun onError(errorCode: Int) {
                    ZJLog.d("PresetManagerImpl", "erroCode = $errorCode")
                    if (context == null) {
                        return
                    }
                    if (callback != null) {
                        if (model.isSyncCloud == 1) {
                            model.isDeleteCloudImagFlag = 2
                            if (PresetDao.getInstance(context!!)
                                    .isPreset(model.deviceID, model.presetID)
                            ) {
                                PresetDao.getInstance(context!!)
                                    .updateDelCloudImagFlag(
                                        model.deviceID,
                                        model.presetID,
                                        model.isDeleteCloudImagFlag
                                    )
                            } else {
                                ZJLog.d(
                                    "PresetManager",
                                    "presetDao insert = " + PresetDao.getInstance(context!!)
                                        .insert(model)
                                )
                            }

                        }
                        deleteLocalImage(model.fileID)
                        callback.onError(errorCode)
                    } else {
                        if (model.isSyncCloud == 1) {
                            if (PresetDao.getInstance(context!!)
                                    .isPreset(model.deviceID, model.presetID)
                            ) {
                                PresetDao.getInstance(context!!).updateSyncDeviceFileFlag(model.deviceID, model.presetID, model.fileID, 2)
                            } else {
                                ZJLog.d(
                                    "PresetManager",
                                    "presetDao insert = " + PresetDao.getInstance(context!!)
                                        .insert(model)
                                )
                            }
                        }
                    }

                }

                override fun onSuccess() {
                    if (context == null) {
                        return
                    }
                    ZJLog.d(
                        "PresetManagerImpl",
                        "addPresetToDevice  onSuccess model = $model"
                    )
                    // isSyncCloud 2 means the image never reached the cloud, so the row is kept,
                    // either by updating its flag or by inserting it, for a later upload.
                    // Otherwise both steps succeeded and the row is deleted.
                    if (model.isSyncCloud == 2) {
                        if (PresetDao.getInstance(context!!)
                                .isPreset(model.deviceID, model.presetID)
                        ) {
                            PresetDao.getInstance(context!!)
                                .updateSyncCloudFlag(
                                    model.deviceID,
                                    model.presetID,
                                    model.isSyncCloud
                                )
                        } else {
                            ZJLog.d(
                                "PresetManager",
                                "presetDao insert = " + PresetDao.getInstance(context!!)
                                    .insert(model)
                            )
                        }
                    } else {
                        PresetDao.getInstance(context!!)
                            .deletePreset(model.deviceID, model.presetID)
                    }
                    // The result is built from the model. presetPoint is created when absent so
                    // that z can always be set.
                    val bean =
                        PresetBean().apply { picId = model.fileID; name = model.name; presetId = model.presetID;
                            if (presetPoint == null) {
                                presetPoint = PresetPointBean()
                            }
                            presetPoint.z = model.focalLength.toDouble()
                        }
                    callback?.onSuccess(bean)
                }
            })
    }

    /**
     * Removes the cached JPEG for a file ID; a missing file is ignored.
     */
    fun deleteLocalImage(fileID: String) {
        val imagePath = File(getFilePathUrl(fileID))
        ZJLog.d("deleteLocalImage", "imagePath = " + imagePath.absolutePath)
        if (imagePath.exists()) {
            imagePath.delete()
        }
    }

    /**
     * 同步设备时才会用到
     */
    private fun syncFileID(model: PresetModel) {
        // Repeats the device registration for rows whose upload succeeded but whose device step
        // failed. Errors are ignored, so the row stays flagged for the next pass, and success
        // deletes the row.
        ZJViewerSdk.getInstance().newDeviceInstance(model.deviceID).addPtzPresetPointWithZ(
            model.presetID,
            model.name,
            model.fileID,
            model.focalLength.toDouble(),
            object : IResultCallback {
                override fun onError(errorCode: Int) {
                }

                override fun onSuccess() {
                    if (context == null) {
                        return
                    }
                    PresetDao.getInstance(context!!).deletePreset(model.deviceID, model.presetID)
                }
            }
        )
    }

    /**
     * Wraps the callback version for coroutines. An error resumes with the error code as the
     * status and success resumes with 200, so callers check the code instead of catching
     * exceptions.
     */
    override suspend fun deletePreset(deviceId: String?, presetId: Int, watched: Boolean) =
        suspendCoroutine<HmResponse<Unit>> { continuation ->

            deletePreset(deviceId, presetId, watched, object : IResultCallback {
                override fun onError(errorCode: Int) {
                    continuation.resume(
                        HmResponse(
                            errorCode, Unit, ""
                        )
                    )
                }

                override fun onSuccess() {
                    continuation.resume(
                        HmResponse(
                            200, Unit, ""
                        )
                    )
                }

            })
        }

    override fun setPresetName(
        deviceId: String?,
        presetId: Int,
        name: String?,
        callback: IResultCallback?
    ) {
    }

    /**
     * Shortcut that adds a preset with focal length 0.0, no watch point and a poll time of 0.
     */
    override fun addOnePreset(
        deviceId: String?,
        presetId: Int,
        name: String?,
        bitmap: Bitmap?,
        callback: IAddPresetCallback?
    ) {
        addOnePreset(deviceId, presetId, name, bitmap, 0.0, false, 0, callback)
    }

    /**
     * Returns without calling back when no context has been set. deviceId must be non-null because
     * of the !!. The snapshot is written to disk before any network step, so its file exists for
     * the upload.
     */
    override fun addOnePreset(
        deviceId: String?,
        presetId: Int,
        name: String?,
        bitmap: Bitmap?,
        focalLength: Double,
        watched: Boolean,
        watchPollTime: Int,
        callback: IAddPresetCallback?
    ) {
        if (context != null) {
            val model = PresetModel()
            model.deviceID = deviceId!!
            model.presetID = presetId
            if (bitmap != null) {
                savePresetImage(context, model, bitmap)
            }
            // A null or empty name is stored as an empty string.
            model.name = if (TextUtils.isEmpty(name)) "" else name!!
            model.focalLength = focalLength.toString()
            model.isWatched = if (watched) 1 else 0
            model.watchPointPollTime = watchPollTime
            if (netWorkTypeEnum == NetWorkTypeEnum.AP) {
                // 如果是AP模式下添加预置点，不上传截屏到云端，直接使用本地图片
                model.isSyncCloud = 2
                ZJLog.d(
                    "PresetManager",
                    "presetDao insert = " + PresetDao.getInstance(context!!)
                        .insert(model)
                )
                // The row is inserted before the device call so that, if the device step succeeds,
                // addPresetToDevice keeps it for a later upload.
                addPresetToDevice(model, callback)
            } else {
                // The upload continues into addPresetToDevice from inside its callbacks, so the
                // caller's callback is invoked only after both network steps.
                addImgToCloud(model, callback)
                ZJLog.d("PresetManager", "model = $model")
            }
        }
    }

    /**
     * Deletes the preset on the device and then cleans up the local and cloud copies of its
     * snapshot.
     */
    override fun deletePreset(
        deviceId: String?,
        presetId: Int,
        watched: Boolean,
        callback: IResultCallback?
    ) {
        if (TextUtils.isEmpty(deviceId)) {
            callback?.onError(ErrorEnum.DEVICEID_NOT_EXIST.intValue())
            return
        }

        // The file ID is read from the preset list before the device delete is requested.
        val fileID = getFileID(deviceId, presetId)

        if (watched) {
            // The watch point is cleared without waiting for its result or checking it.
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deletePtzWatchPoint(null)
        }

        ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
            .deletePtzPresetPoint(presetId, object : IResultCallback {
                override fun onError(errorCode: Int) {
                    ZJLog.d("removeDevicePreset", "errorCode = $errorCode")
                    callback?.onError(errorCode)
                }

                // The local and cloud copies are removed only after the device confirms the
                // delete. Success is reported without waiting for the cloud delete, and a failed
                // cloud delete is recorded in PresetDao for a later retry.
                override fun onSuccess() {
                    deleteLocalImage(fileID)
                    deleteCloudImage(deviceId!!, presetId, fileID, false)
                    callback?.onSuccess()
                }
            })
    }

    override fun updataPreset(
        deviceId: String?,
        presetId: Int,
        name: String?,
        picId: String?,
        callback: IResultCallback?
    ) {
        // Passes the update straight to the device instance, with no local file or PresetDao
        // changes.
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).updataPreset(presetId, name
        , picId, callback)
    }

    /**
     * Returns the device's presets sorted by presetId, replacing picId with locally recorded file
     * IDs where PresetDao rows match. Rows waiting for a device file sync are applied after rows
     * waiting for an upload, so they take precedence. Returns null for an empty ID, a missing
     * context or an empty list.
     */
    override fun getPresetList(deviceId: String?): List<PresetBean>? {

        if (TextUtils.isEmpty(deviceId)) {
            return null
        }

        if (context != null) {
            val daoList = PresetDao.getInstance(context!!).qeuryIsSyncCloud(deviceId!!)
            val syncFileID = PresetDao.getInstance(context!!).qeuryIsSyncDeviceFileFlag(deviceId)

            val presetInfo = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).presetInfo
            val presetList = presetInfo.presetList
            if (presetList != null && presetList.isNotEmpty()) {
                if (presetList.size > 1) {
                    presetList.sortBy {
                        it.presetId
                    }
                }
                // A single model is reused for every bean and serves only as a lookup key for
                // contains and indexOf, so matching depends on how PresetModel defines equality.
                val model = PresetModel()
                for (bean in presetList) {
                    model.name = bean.name
                    model.presetID = bean.presetId
                    model.fileID = bean.picId
                    model.deviceID = deviceId
                    // Reset for each bean, so a preset without presetPoint gets "0.0" instead of
                    // the value left over from the previous bean.
                    model.focalLength = "0.0"
                    model.isWatched = if (bean.presetId == presetInfo.watchPresetId) 1 else 0
                    model.watchPointPollTime = presetInfo.watchTime
                    if (bean.presetPoint != null) {
                        model.focalLength = bean.presetPoint.z.toString()
                    }
                    // 使用本地记录的文件ID
                    if (daoList.contains(model)) {
                        val indexOf = daoList.indexOf(model)
                        if (indexOf != -1) {
                            bean.picId = daoList[indexOf].fileID
                        }
                    }

                    if (syncFileID.contains(model)) {
                        val indexOf = syncFileID.indexOf(model)
                        if (indexOf != -1) {
                            bean.picId = syncFileID[indexOf].fileID
                        }
                    }
                }
                ZJLog.d("PresetManager", "end  presetList = $presetList   daoList = $daoList")
                return presetList
            }
        }
        return null
    }

    /**
     * Returns the picId of the first preset with that number, or an empty string when the list is
     * unavailable or does not contain the preset.
     */
    fun getFileID(deviceId: String?, presetId: Int): String {
        val presetList = getPresetList(deviceId)
        if (presetList != null) {
            for (bean in presetList) {
                if (presetId == bean.presetId) {
                    return bean.picId
                }
            }
        }
        return ""
    }

    /**
     * 遍历数据库所有同步云端的表数据，查看是否有未同步云端或同步有误的数据，如果有，进行补救
     */
    @Synchronized
    fun chanckIsSyncImage() {
        // @Synchronized and the flag together make the pass run once. Without a context it returns
        // before setting the flag, so a later call can still run it.
        if (isChanckSync) {
            return
        }

        if (context != null) {
            isChanckSync = true
            // Retries cloud deletes. Rows whose image was never uploaded (isSyncCloud 2) are
            // passed with isCloudSync true, so another failure leaves them unchanged.
            val cloudSyncList = PresetDao.getInstance(context!!).qeuryCloudDeletePreset()
            if (cloudSyncList != null && cloudSyncList.isNotEmpty()) {
                for (cloudDelete in cloudSyncList) {
                    ZJLog.d("PresetManager", "chanckIsSyncImage  cloudDelete $cloudDelete")
                    deleteCloudImage(
                        cloudDelete.deviceID,
                        cloudDelete.presetID,
                        cloudDelete.fileID,
                        cloudDelete.isSyncCloud == 2
                    )
                }
            }

            // Re-uploads snapshots that never reached the cloud. The null callback makes a failed
            // upload write nothing, and a later device failure only sets the device-file flag.
            val syncList =
                PresetDao.getInstance(context!!).qeuryIsSyncCloud("")
            if (syncList != null && syncList.isNotEmpty()) {
                for (sync in syncList) {
                    ZJLog.d("PresetManager", "chanckIsSyncImage  addImgToCloud $sync")
                    addImgToCloud(sync, null)
                }
            }

            // Rows whose upload succeeded but whose device registration failed are replayed
            // through syncFileID.
            val SyncFileIDList = PresetDao.getInstance(context!!).qeuryIsSyncDeviceFileFlag("")
            if (SyncFileIDList != null && SyncFileIDList.isNotEmpty()) {
                for (sync in SyncFileIDList) { // 重新制造一个addPreset方式，来同步设备
                    ZJLog.d("PresetManager", "chanckIsSyncImage  SyncFileIDList $sync")
                    syncFileID(sync)
                }
            }
        }
    }

    /**
     * After the device confirms, the watch point is recorded in PresetDao and success is reported,
     * but only when a context and a device ID were given; otherwise the callback is not called on
     * success.
     */
    override fun setWatchedPtz(
        context: Context?,
        deviceId: String?,
        presetId: Int,
        watchTime: Int,
        callback: IResultCallback?
    ) {
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).setPtzWatchPoint(
            presetId,
            watchTime,
            object : IResultCallback {
                override fun onError(errorCode: Int) {
                    callback?.onError(errorCode)
                }

                override fun onSuccess() {
                    if (context != null && !TextUtils.isEmpty(deviceId)) {
                        PresetDao.getInstance(context).checkWatchedPoint(deviceId!!, presetId)
                        callback?.onSuccess()
                    }
                }
            }
        )
    }

    /**
     * Same pattern as setWatchedPtz: the device call comes first, then PresetDao clears the
     * watched mark for this preset, under the same context and ID condition.
     */
    override fun deleteWatchedPtz(
        context: Context?,
        deviceId: String?,
        presetId: Int,
        callback: IResultCallback?
    ) {
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deletePtzWatchPoint(
            object : IResultCallback {
                override fun onError(errorCode: Int) {
                    callback?.onError(errorCode)
                }

                override fun onSuccess() {
                    if (context != null && !TextUtils.isEmpty(deviceId)) {
                        PresetDao.getInstance(context).cancelWatched(deviceId!!, presetId)
                        callback?.onSuccess()
                    }
                }
            }
        )
    }

    /**
     * On error the code is returned both as the status and as the data value; on success the
     * status is 200 and the data is the PTZ status.
     */
    override suspend fun getPTZStatus(deviceId: String?) =
        suspendCoroutine<HmResponse<Int>> { continuation ->
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getPTZStatus(
                object : IPTZStatusCallback {
                    override fun onError(errorCode: Int) {
                        continuation.resume(HmResponse(errorCode, errorCode, ""))
                    }

                    override fun onSuccess(status: Int) {
                        continuation.resume(HmResponse(200, status, ""))
                    }
                }
            )
        }

    override fun getPTZStatus(
        deviceId: String,
        callback: IPTZStatusCallback?
    ): ITask = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getPTZStatus(callback)

    /**
     * Any exception while reading presetInfo counts as no preset support.
     */
    override fun isSupportPreset(deviceId: String?): Boolean {
        if (TextUtils.isEmpty(deviceId)) {
            return false
        }
        return try {
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId).presetInfo.isSupportPreset()
        } catch (e: Exception) {
            ZJLog.d("PresetmanagerImpl", "isSupportPreset")
            false
        }
    }

    /**
     * Support depends only on the device's SDK version reaching a fixed minimum.
     */
    override fun isSupportWatchPresetPos(deviceId: String?): Boolean {
        val sdkVersion = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo.sdkVersion
        return sdkVersion >= 50725632
    }

    /**
     * Requires both a minimum SDK version and a cruiseAbility value of exactly 1.
     */
    override fun isSupportIntelligentCruise(deviceId: String?): Boolean {
        val sdkVersion =
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo.sdkVersion
        val cruiseAbility = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).presetInfo.cruiseAbility
        return sdkVersion >= 50724864 && cruiseAbility == 0x01
    }

    /**
     * An empty device ID returns without calling the callback.
     */
    override fun ctrlPtzToPresetPoint(
        deviceId: String?,
        presetId: Int,
        callback: IResultCallback?
    ) {
        if (TextUtils.isEmpty(deviceId)) {
            return
        }
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
            .ctrlPtzToPresetPoint(presetId, callback)
    }

    /**
     * Coroutine form of the self-check call, with the same status convention: the error code on
     * failure and 200 on success.
     */
    override suspend fun setPTZSelfCheck(deviceId: String?) =
        suspendCoroutine<HmResponse<Unit>> { continuation ->
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId).setPTZSelfCheck(
                object : IResultCallback {
                    override fun onError(errorCode: Int) {
                        continuation.resume(
                            HmResponse(
                                errorCode,
                                Unit,
                                ""
                            )
                        )
                    }

                    override fun onSuccess() {
                        continuation.resume(
                            HmResponse(200, Unit, "")
                        )
                    }
                }
            )
        }

    override fun setPTZSelfCheck(deviceId: String, callback: IResultCallback?): ITask =
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).setPTZSelfCheck(callback)

    /**
     * When a JPEG named after the file ID already exists in the folder, the callback gets its path
     * at once and null is returned. Otherwise a download is started and its task is returned; the
     * downloaded file is not copied into the folder here.
     */
    override fun downloadPresetImage(
        deviceId: String?,
        fileId: String?,
        callback: IImageLocalCallback?
    ): ITask? {
        val file = File(getFilePathUrl(fileId ?: ""))
        ZJLog.d(
            "downloadPresetImage",
            "file.exists()= " + file.exists() + "  filePath = " + file.absolutePath + "  fileid = " + fileId
        )
        if (file.exists()) {
            callback?.onSuccess(file.absolutePath)
        } else {
            return ZJViewerSdk.getInstance().newImageInstance(deviceId)
                .downloadImageByFileId(fileId, object : IImageLocalCallback {
                    override fun onSuccess(path: String) {
                        val downloadedFile = File(path)
                        ZJLog.d(
                            "loadImageShow22212",
                            "file = " + downloadedFile.exists() + "   lenght = " + downloadedFile.length() + "  fileid = " + fileId
                        )

                        callback?.onSuccess(path)
                    }

                    override fun onError(errorCode: Int) {
                        callback?.onError(errorCode)
                    }
                })
        }

        return null
    }

    /**
     * Accepts only 16 hex digits whose top six bits equal 4 and whose bits 30–31 equal bits 0–1.
     * For example, 0x1000000040000001 shifted right by 58 gives 4, bits 30–31 give 1 and bits 0–1
     * give 1, so it passes.
     */
    fun checkDeviceID(did: String): Boolean {
        val idLength = did.length
        if (idLength != 16) {
            return false
        }
        // A non-hex character, or a first digit from 8 to f (a value above Long.MAX_VALUE), gives
        // no number here, and the ID is rejected.
        val idValue = did.toLongOrNull(16) ?: return false
        if (idValue shr 58 != 0x04L) {
            return false
        }
        // Infix shr and and bind tighter than ==, so the two sides are compared as masked values.
        // Masking with 0X3FFFFFFF and then 0X03 leaves just the lowest two bits.
        if (idValue shr 30 and 0x03 == idValue and 0X3FFFFFFF and 0X03) {
            return true
        }
        return false
    }

    override fun setConnectMode(netWorkTypeEnum: NetWorkTypeEnum?) {
        if (netWorkTypeEnum == null) {
            return
        }
        this.netWorkTypeEnum = netWorkTypeEnum
    }

    companion object {
        /**
         * Lazily created with double-checked locking inside synchronized.
         */
        private var instance: PresetManagerImpl? = null

        @JvmStatic
        fun getInstance(context: Context?): PresetManagerImpl {
            if (instance == null) {
                synchronized(PresetManagerImpl::class.java) {
                    if (instance == null) {
                        instance =
                            PresetManagerImpl()
                    }
                }
            }
            // Runs on every call, even when the instance already exists, so the last caller's
            // context and the folder derived from it replace the earlier ones.
            instance?.setContext(context)
            return instance!!
        }
    }
}
