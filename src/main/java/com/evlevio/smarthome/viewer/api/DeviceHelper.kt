/*
 * Answers per-device questions for the viewer screens by reading the SDK's cached group, device,
 * camera, policy and status data, and runs the wake-before-request flow for low-power devices.
 * Most queries are synchronous reads of the SDK singleton's state and of the native status map.
 * Group-based checks compare each group's owner with the signed-in user. The wake flow runs from
 * lowPowerConsumption to the device's awakeDevice call, then optionally polls on the main looper
 * until the status map reports CANUSE, and ends in StartRequestCallback.startRequest or onError.
 * The pair of lamp timer policies is written in sequence, the second only after the first
 * succeeds.
 */
package com.evlevio.smarthome.viewer.api

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.evlevio.smarthome.viewer.bean.config.DeviceBean
import com.evlevio.smarthome.viewer.bean.config.GroupUserBean
import com.evlevio.smarthome.viewer.bean.config.LensBean
import com.evlevio.smarthome.viewer.bean.config.SimBean
import com.evlevio.smarthome.viewer.bean.config.StreamBean
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import com.evlevio.smarthome.viewer.business.impl.NativeInternal
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.callback.StartRequestCallback
import com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum
import com.evlevio.smarthome.viewer.constant.CamLensTypeEnum
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum
import java.lang.ref.WeakReference

/**
 * 设备帮助类
 */
object DeviceHelper {
    /**
     * 设备是否属于共享
     * @param deviceId 设备ID
     * @return Boolean
     */
    fun isDeviceByShare(deviceId: String?): Boolean {
        // Unlike the other lookups, a null or empty id throws here instead of returning false.
        if (deviceId == null || deviceId.isEmpty()) {
            throw IllegalArgumentException("deviceId not be null")
        }
        val groupBeanList = ZJViewerSdk.getInstance().groupManagerInstance.groupList
        val userId = ZJViewerSdk.getInstance().userInstance.userId
        if (groupBeanList != null && groupBeanList.size > 0) {
            for (groupBean in groupBeanList) {
                val devices = groupBean.getDeviceList()
                if (devices == null || devices.isEmpty()) {
                    continue
                }
                val ownerId = groupBean.ownerId
                for (value in devices) {
                    if (!TextUtils.isEmpty(deviceId) && deviceId == value!!.deviceId) {
                        // A group with no owner id is treated as shared, so any device in it
                        // returns true.
                        if (TextUtils.isEmpty(ownerId)) {
                            return true
                        }
                        //分享给我的设备
                        if (!TextUtils.isEmpty(ownerId) && ownerId != userId) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }


    /**
     * 设备当前状态
     * @param deviceId
     * @return DeviceStatusEnum
     */
    fun getDeviceState(deviceId: String?): DeviceStatusEnum {
        return if (deviceId != null && !deviceId.isEmpty()) {
            val configMap: Map<String, Any> = NativeInternal.getInstance().getDeviceStatusMap()
            // An id absent from the native status map, or mapped to null, reads as OFFLINE; a
            // present value must be an Int, since it is cast before conversion.
            if (!configMap.containsKey(deviceId)) {
                DeviceStatusEnum.OFFLINE
            } else {
                val value: Any? = NativeInternal.getInstance().getDeviceStatusMap().get(deviceId)
                if (value != null) {
                    DeviceStatusEnum.valueOfInt(value as Int)
                } else DeviceStatusEnum.OFFLINE
            }
        } else DeviceStatusEnum.OFFLINE
    }

    fun isDeviceOnline(deviceId: String?):Boolean{
        val deviceState = getDeviceState(deviceId)
        // SLEEP counts as online here, so a sleeping device passes this check even though
        // lowPowerConsumption may have to wake it first.
        return  deviceState == DeviceStatusEnum.CANUSE
                || deviceState == DeviceStatusEnum.ONLINE
                || deviceState == DeviceStatusEnum.SLEEP
    }


    /**
     * 设备是否属于鱼眼
     * @param deviceId
     * @return Boolean
     */
    fun isFishCamera(deviceId: String?): Boolean {
        val lensBeanList: List<LensBean>? = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo().lensList
        // Only the first lens decides; with no lenses the type stays NORMAL and the result is
        // false.
        var type: CamLensTypeEnum? = CamLensTypeEnum.NORMAL
        if (lensBeanList != null && lensBeanList.size > 0) {
            type = CamLensTypeEnum.valueOfInt(lensBeanList[0].getLensType().intValue())
        }
        return type == CamLensTypeEnum.LENS_360 || type == CamLensTypeEnum.LENS_720 || type == CamLensTypeEnum.NO_CROP360
    }

    /**
     * 设备是否属于jpeg格式的
     * @param deviceId
     * @return Boolean
     */
    fun isJpegEncType(deviceId: String?): Boolean {
        return if (deviceId != null && !deviceId.isEmpty()) {
            val streamBeanList: List<StreamBean>? =
                ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo().getStreamerList()
            // Only the first stream's encode type is checked; a missing list, an empty list or a
            // null first entry gives false.
            if (streamBeanList != null && streamBeanList.isNotEmpty()) {
                val streamBean = streamBeanList[0]
                if (streamBean != null) {
                    val videoParamBean = streamBean.getVideoParam()
                    return videoParamBean.getEncodeType() == VideoEncTypeEnum.JPEG
                }
            }
            false
        } else {
            false
        }
    }

    /**
     * 获取空缓存的分享ID
     * @return String
     */
    fun getEmptyCacheGroupId(): String? {
        val groupBeanList =  ZJViewerSdk.getInstance().groupManagerInstance.getGroupList()
        var groupId = ""
        for (groupBean in groupBeanList) {
            val deviceList = groupBean.deviceList
            val userList = groupBean.userList
            // Picks the first group the current user owns that has neither devices nor members; if
            // none matches, the empty string is returned, not null.
            if ((deviceList == null || deviceList.isEmpty()) && (userList == null || userList.isEmpty()) &&
                groupBean.ownerId == ZJViewerSdk.getInstance().userInstance.userId) {
                groupId = groupBean.groupId
                break
            }
        }
        return groupId
    }

    /**
     * 更新单个定时策略
     * @param deviceId
     * @param status
     * @param resultCallback
     */
    fun setTimerPolicyStatus(deviceId: String?, status: Boolean, resultCallback: IResultCallback) {
        var topTimePolicy: TimePolicyBean? = null
        var bottomTimePolicy: TimePolicyBean? = null
        val timePolicies = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getTimePolicyInfo()
        // The two white-lamp timer policies are found by their default ids; if an id appears more
        // than once, the last match wins.
        for (timePolicyBean in timePolicies) {
            if (timePolicyBean.policyId == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue()) {
                topTimePolicy = timePolicyBean
            } else if (timePolicyBean.policyId == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_2.intValue()) {
                bottomTimePolicy = timePolicyBean
            }
        }
        if (topTimePolicy != null) {
            // The flag is set on the bean returned by getTimePolicyInfo before the write is sent.
            topTimePolicy.openFlag = status

                ZJViewerSdk.getInstance().newPolicyInstance(deviceId).setTimerPolicy(topTimePolicy, object : IResultCallback {
                        override fun onSuccess() {
                            // The second policy is written only after the first succeeds, and its
                            // result goes straight to the caller's callback, so the caller gets
                            // exactly one onSuccess or onError.
                            if (bottomTimePolicy != null){
                                bottomTimePolicy.openFlag = status
                                ZJViewerSdk.getInstance().newPolicyInstance(deviceId).setTimerPolicy(bottomTimePolicy, resultCallback)
                            }else{
                                resultCallback.onSuccess()
                            }

                        }
                        override fun onError(errorCode: Int) {
                            resultCallback.onError(errorCode)
                        }
                    })
        } else {
            // Without the first policy nothing is written, even when the second exists, and the
            // caller still gets onSuccess.
            resultCallback.onSuccess()
        }
    }

    /**
     * 获取单个定时策略
     * @param deviceId
     * @return Boolean
     */
    fun isTimerPolicyStatus(deviceId: String?): Boolean {
        if (TextUtils.isEmpty(deviceId)) return false
        var topTimePolicy: TimePolicyBean? = null
        var bottomTimePolicy: TimePolicyBean? = null
        val timePolicies = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getTimePolicyInfo()
        for (timePolicyBean in timePolicies) {
            if (timePolicyBean.policyId == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue()) {
                topTimePolicy = timePolicyBean
            } else if (timePolicyBean.policyId == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_2.intValue()) {
                bottomTimePolicy = timePolicyBean
            }
        }
        // The reported state comes from the first lamp policy alone.
        return if (topTimePolicy != null) {
            topTimePolicy.openFlag
        } else false
    }

    fun isSaveEnergyDevice(deviceId: String?): Boolean{
        if (TextUtils.isEmpty(deviceId)) return false

        val awakeAbilityEnum: AwakeAbilityEnum = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo().awakeAbility
        // Ability values are compared for equality here, unlike the bitwise REMOTE_AWAKE test in
        // lowPowerConsumption; a device in SLEEP counts whatever its ability.
        return awakeAbilityEnum.intValue() == AwakeAbilityEnum.LOCAL_AWAKE.intValue()
                || awakeAbilityEnum.intValue() == AwakeAbilityEnum.SUPPROT_AWAKE.intValue()
                || getDeviceState(deviceId) == DeviceStatusEnum.SLEEP
    }

    fun lowPowerConsumption(deviceId: String?, callback: StartRequestCallback) {
        // Defaults to waiting for CANUSE after a successful wake.
        lowPowerConsumption(deviceId, true, callback)
    }


    /**
     * 是否需要先唤醒设备
     * @param deviceId
     * @param listenCanUse
     * @param callback
     */
    fun lowPowerConsumption(deviceId: String?, listenCanUse: Boolean, callback: StartRequestCallback){
        if (deviceId == null || deviceId.isEmpty()) {
            callback.onError(ErrorEnum.DEVICEID_NOT_EXIST.intValue())
            return
        }
        // Held strongly until the wake-up and polling finish, so the callback always fires.
        val deviceStatus = getDeviceState(deviceId)
        ZJLog.d("lowPowerConsumption", "deviceState = $deviceStatus")
        var supportAwake = AwakeAbilityEnum.NOT_SUPPORT
        if (!TextUtils.isEmpty(deviceId)) {
            supportAwake = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo().awakeAbility
        }
        val deviceType = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo().deviceType
        // Remote wake needs the REMOTE_AWAKE bit in the ability value (the infix and binds tighter
        // than ==) together with a SLEEP status; a device whose ability has that bit but reports
        // ONLINE skips the wake and starts the request at once.
        val canRemoteAwake = ((supportAwake.intValue() and AwakeAbilityEnum.REMOTE_AWAKE.intValue()
            == AwakeAbilityEnum.REMOTE_AWAKE.intValue()) && deviceStatus == DeviceStatusEnum.SLEEP)
        // Solar panel devices are always sent a wake request, whatever their status or ability.
        if (canRemoteAwake || DeviceTypeEnum.SOLAR_PANEL == deviceType) {
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId).awakeDevice(object : IResultCallback{
                override fun onSuccess() {
                    callback.let {
                        if (listenCanUse){
                            // 500 retries at 20 ms each bound the wait at roughly 10 seconds.
                            pollDeviceCanUse(500, deviceId, callback)
                        }else{
                            it.startRequest()
                        }
                    }
                }

                override fun onError(errorCode: Int) {
                    // A failed wake is reported through onError, and startRequest is not called.
                    callback.onError(errorCode)
                }

            })
        } else {
            callback.startRequest()
        }
    }

    private fun pollDeviceCanUse(loopCount: Int, deviceId: String, callback: StartRequestCallback) {
        // Each check is posted to the main looper after 20 ms, so the callback runs on the main
        // thread.
        Handler(Looper.getMainLooper()).postDelayed({
            val deviceStatus = getDeviceState(deviceId)
            ZJLog.d("lowPowerConsumption", "loopCount $loopCount deviceState = $deviceStatus")
            // Once the count reaches zero, polling ends with startRequest even if the device never
            // became CANUSE; for loopCount 2 and no CANUSE, checks run at about 20, 40 and 60 ms,
            // and the third calls startRequest.
            if (loopCount > 0 && deviceStatus !== DeviceStatusEnum.CANUSE) {
                pollDeviceCanUse(loopCount - 1, deviceId, callback)
            } else {
                callback.startRequest()
            }
        }, 20)
    }


    /**
     * Polls like pollDeviceCanUse but holds the callback weakly, so if the callback has been
     * collected by the time polling ends, nothing is called.
     */
    fun loopCheckDeviceCanUse(loopCount: Int, deviceId: String, weakReference: WeakReference<StartRequestCallback>) {
        val handle = Handler(Looper.getMainLooper())
        handle.postDelayed({
            var loopCount = loopCount
            // At zero this version calls startRequest without a final status read; with loopCount
            // 1 the status is read once, and the next tick, at zero, starts the request.
            if (loopCount > 0) {
                val deviceStatus = getDeviceState(deviceId)
                ZJLog.d("lowPowerConsumption", "loopCount $loopCount deviceState = $deviceStatus")
                if (deviceStatus === DeviceStatusEnum.CANUSE) {
                    weakReference.get().let {
                        it?.startRequest()
                    }
                } else {
                    loopCount--
                    loopCheckDeviceCanUse(loopCount, deviceId, weakReference)
                }
            } else {
                weakReference.get().let {
                    it?.startRequest()
                }
            }
        }, 20)
    }

    /**
     * 获取绑定sim卡的卡ID
     * @param deviceId
     * @return String
     */
    fun getSimCardID(deviceId: String?): String? {
        if (deviceId != null && !deviceId.isEmpty()) {
            val deviceBean: DeviceBean = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo()
            var simCard: String? = deviceBean.simCard
            // The card id bound on the device wins; the SIM list is consulted only when that id is
            // empty.
            if (TextUtils.isEmpty(simCard)) {
                val simBeans: List<SimBean?>? = deviceBean.simList
                if (simBeans != null && !simBeans.isEmpty()) {
                    // 取当前工作卡槽的IMSI，没有则取ICCID
                    for (simBean in simBeans) {
                        // Only the SIM in the working slot counts; if no slot matches, the empty
                        // or null simCard is returned.
                        if (simBean!!.getSimSlotId() == deviceBean.workSimSlotId) {
                            simCard = simBean.getiMsi()
                            if (TextUtils.isEmpty(simCard)) {
                                simCard = simBean.getiCcid()
                            }
                            break
                        }
                    }
                }
            }
            return simCard
        } else {
            // An invalid id gives an empty string, while a valid id may still yield null.
            return ""
        }
    }


    /**
     * 获取共享成员
     * @param deviceId
     * @return  List<GroupUserBean>
     */
    fun getShareUserList(deviceId: String): List<GroupUserBean> {
        val result = mutableListOf<GroupUserBean>()
        val userId = ZJViewerSdk.getInstance().userInstance.userId
        val groupBeanList = ZJViewerSdk.getInstance().groupManagerInstance.groupList
        if (groupBeanList != null) {
            for (groupBean in groupBeanList) {
                val devices = groupBean.deviceList
                if (devices == null || devices.isEmpty()) {
                    continue
                }
                val ownerId = groupBean.ownerId
                for (value in devices) {
                    // Only groups the current user owns are considered, and the owner's own entry
                    // is skipped, so the list holds the members the device was shared with.
                    if (value.deviceId == deviceId &&  ownerId == userId) {
                        val users = groupBean.userList
                        if (users != null && users.isNotEmpty()) {
                            for (user in users) {
                                if (user.userId != userId) {
                                    // Users are not deduplicated, so a member of two owned groups
                                    // that both hold the device is listed twice.
                                    result.add(user)
                                }
                            }
                        }
                    }
                }

            }
        }
        return result
    }


}
