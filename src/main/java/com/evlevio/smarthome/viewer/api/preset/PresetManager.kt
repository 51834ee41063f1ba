/*
 * Declares the preset and pan-tilt operations a caller runs against a device identified by
 * deviceId. setConnectMode selects the NetWorkTypeEnum in effect for later calls. Several
 * operations come in two forms: a suspend function that returns an HmResponse, and a callback
 * function that reports through IResultCallback or IPTZStatusCallback. Some of the callback forms
 * also return an ITask. Adding a preset reports through the nested IAddPresetCallback, which
 * receives either the created PresetBean or an integer error code.
 */
package com.evlevio.smarthome.viewer.api.preset

import android.content.Context
import android.graphics.Bitmap

import androidx.annotation.Keep

import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.bean.config.PresetBean
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback
import com.evlevio.smarthome.viewer.callback.IPTZStatusCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum
import com.hm.bean.response.HmResponse

@Keep
interface PresetManager {
    fun setConnectMode(connectMode: NetWorkTypeEnum?)
    suspend fun getPTZStatus(deviceId: String?): HmResponse<Int>
    /**
     * This callback form needs a non-null deviceId, while the suspend form above accepts null.
     */
    fun getPTZStatus(deviceId: String, callback: IPTZStatusCallback?): ITask
    fun isSupportPreset(deviceId: String?): Boolean
    fun isSupportIntelligentCruise(deviceId: String?): Boolean
    suspend fun setPTZSelfCheck(deviceId: String?): HmResponse<Unit>
    /**
     * As with getPTZStatus, the callback form needs a non-null deviceId and returns an ITask.
     */
    fun setPTZSelfCheck(deviceId: String, callback: IResultCallback?): ITask
    /**
     * This shorter overload leaves out focalLength, watched and watchPollTime. The values used for
     * them are left to the implementation.
     */
    fun addOnePreset(
        deviceId: String?,
        presetId: Int,
        presetName: String?,
        image: Bitmap?,
        addPresetCallback: IAddPresetCallback?
    )

    fun addOnePreset(deviceId: String?, presetId: Int, presetName: String?, image: Bitmap?, focalLength: Double, watched: Boolean, watchPollTime: Int, addPresetCallback: IAddPresetCallback?)
    fun getPresetList(deviceId: String?): List<PresetBean>?
    fun isSupportWatchPresetPos(deviceId: String?): Boolean
    suspend fun deletePreset(deviceId: String?, presetId: Int, isIntelligent: Boolean): HmResponse<Unit>

    /**
     * Unlike the suspend form, this one returns nothing, so the caller gets no ITask for the
     * request.
     */
    fun deletePreset(deviceId: String?, presetId: Int, isIntelligent: Boolean, callback: IResultCallback?)
    /**
     * 预置点图片
     * @param authkey String
     * @param imgUrl String
     * @param callback IImageLocalCallback
     * @return ITask
     */
    fun downloadPresetImage(authkey: String?, imgUrl: String?, callback: IImageLocalCallback?): ITask?

    fun ctrlPtzToPresetPoint(deviceId: String?, presetId: Int, callback: IResultCallback?)
    fun updataPreset(deviceId: String?, presetId: Int, presetName: String?, presetImg: String?, callback: IResultCallback?)
    fun setPresetName(deviceId: String?, presetId: Int, presetName: String?,callback: IResultCallback?)
    fun setWatchedPtz(context: Context?, deviceId: String?, channel: Int, presetId: Int, callback: IResultCallback?)
    fun deleteWatchedPtz(context: Context?, deviceId: String?, channel: Int, callback: IResultCallback?)

    @Keep
    interface IAddPresetCallback {
        fun onSuccess(presetBean: PresetBean)
        fun onError(errorCode: Int)
    }
}
