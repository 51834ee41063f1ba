/*
 * Wakes a low-power device through the viewer SDK and can then poll until the SDK reports it
 * usable, in both a callback form and a suspending form. Each call reads the device's awake
 * ability, and a wake request is sent only when that bit mask contains the REMOTE_AWAKE bits;
 * otherwise success is reported at once. After the wake request succeeds, checkDeviceCanUse polls
 * the device status until it reads CANUSE or its counter runs out. The pending request and poll
 * job sit in fields shared by all calls, so release or cancellation stops whichever ones are
 * current.
 */
package com.evlevio.smarthome.viewer.util

import android.text.TextUtils
import com.evlevio.smarthome.viewer.api.HMViewerSdk
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.hm.utils.HmLogUtils
import com.hm.utils.startTimer
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Bound to one deviceId; a later call overwrites the stored task and poll job of an earlier one.
 */
class DeviceLowPowerAwakeHelper(val deviceId: String) {
    private var awakeDeviceTask: ITask? = null
    private var waitCanUseJob: Job? = null
    /**
     * Poll ticks left; reset to 500 each time a poll starts.
     */
    private var lowPowerCount = 500

    /**
     * Reports success on Dispatchers.Main once a tick sees CANUSE, or TIME_OUT once the counter is
     * spent; either way the job then cancels itself.
     */
    private fun checkDeviceCanUse(callback: IResultCallback?) {
        lowPowerCount = 500
        // Cancelling the previous job first keeps a single poll running, since every poll shares
        // lowPowerCount.
        waitCanUseJob?.cancel()
        waitCanUseJob = CoroutineScope(Dispatchers.Default).startTimer(50) {
            // Starting from 500, ticks one to 500 each decrement and check the status; the 501st
            // tick finds zero and reports TIME_OUT.
            if (lowPowerCount > 0) {
                --lowPowerCount
                val deviceState = HMViewerSdk.getInstance().newDeviceConfigInstance()
                    .getCurrDeviceStatus(deviceId)
                if (deviceState == DeviceStatusEnum.CANUSE) {
                    callback?.let { CoroutineScope(Dispatchers.Main).launch { it.onSuccess() } }
                    waitCanUseJob?.cancel()
                }
            } else {
                callback?.let {
                    CoroutineScope(Dispatchers.Main).launch {
                        it.onError(ErrorEnum.TIME_OUT.intValue())
                    }
                }
                waitCanUseJob?.cancel()
            }
        }
    }

    /**
     * With waitCanUse false, success is reported straight from the wake request's callback without
     * polling.
     */
    fun awakeDevice(waitCanUse: Boolean = true, callback: IResultCallback? = null) {
        val deviceState = HMViewerSdk.getInstance().newDeviceConfigInstance()
            .getCurrDeviceStatus(deviceId)
        HmLogUtils.d("lowPowerConsumption", "deviceState = $deviceState")
        // An empty deviceId is treated as NOT_SUPPORT instead of being queried from the SDK.
        var awakeAbility = (if (TextUtils.isEmpty(deviceId)) {
            AwakeAbilityEnum.NOT_SUPPORT
        } else {
            HMViewerSdk.getInstance().newDeviceConfigInstance()
                .getLowPowerWorkModeInfo(deviceId).awakeAbility
        }).intValue()
        //当远程唤醒能力支持时，需要判断是否已唤醒
        if ((awakeAbility and AwakeAbilityEnum.REMOTE_AWAKE.intValue()) == AwakeAbilityEnum.REMOTE_AWAKE.intValue()) {
            awakeDeviceTask = HMViewerSdk.getInstance().newDeviceOperationInstance()
                .awakeLowPowerDevice(deviceId, object : IResultCallback {
                    override fun onSuccess() {
                        //需要轮询设备能否使用
                        if (waitCanUse) {
                            checkDeviceCanUse(callback)
                        } else {
                            callback?.onSuccess()
                        }
                    }

                    // Wake request errors pass their code through unchanged.
                    override fun onError(errorCode: Int) {
                        callback?.onError(errorCode)
                    }
                })
        } else {
            // Without the REMOTE_AWAKE bits no wake is sent, yet the callback still gets
            // onSuccess.
            callback?.onSuccess()
        }
    }

    /**
     * Suspending form of awakeDevice: resumes true on success and false on any wake or poll error,
     * dropping the error code.
     */
    suspend fun awakeDeviceKT(waitCanUse: Boolean = true): Boolean {
        return suspendCancellableCoroutine { continuation ->
            var called = AtomicBoolean(false)
            // 使用线程安全的方式来尝试resume
            val tryResume: (Boolean) -> Unit = { result ->
                if (called.compareAndSet(false, true) && continuation.isActive) {
                    // The flag lets only the first result resume, and the isActive check skips
                    // resuming after cancellation.
                    continuation.resume(result)
                }
            }
            val deviceState = HMViewerSdk.getInstance().newDeviceConfigInstance()
                .getCurrDeviceStatus(deviceId)
            HmLogUtils.d("lowPowerConsumption", "deviceState = $deviceState")
            var awakeAbility = (if (TextUtils.isEmpty(deviceId)) {
                AwakeAbilityEnum.NOT_SUPPORT
            } else {
                HMViewerSdk.getInstance().newDeviceConfigInstance()
                    .getLowPowerWorkModeInfo(deviceId).awakeAbility
            }).intValue()
            //当远程唤醒能力支持时，需要判断是否已唤醒
            if ((awakeAbility and AwakeAbilityEnum.REMOTE_AWAKE.intValue()) == AwakeAbilityEnum.REMOTE_AWAKE.intValue()) {
                awakeDeviceTask = HMViewerSdk.getInstance().newDeviceOperationInstance()
                    .awakeLowPowerDevice(deviceId, object : IResultCallback {
                        override fun onSuccess() {
                            //需要轮询设备能否使用
                            if (waitCanUse) {
                                checkDeviceCanUse(object : IResultCallback {
                                    override fun onSuccess() {
                                        tryResume(true)
                                    }

                                    override fun onError(errorCode: Int) {
                                        // A poll timeout also resumes false.
                                        tryResume(false)
                                    }
                                })
                            } else {
                                tryResume(true)
                            }
                        }

                        override fun onError(errorCode: Int) {
                            tryResume(false)
                        }
                    })
            } else {
                tryResume(true)
            }
            // Cancelling the caller's coroutine cancels the wake request and the poll job.
            continuation.invokeOnCancellation {
                awakeDeviceTask?.cancelRequest()
                waitCanUseJob?.cancel()
            }
        }
    }

    /**
     * Cancels whichever wake request and poll job the shared fields currently hold.
     */
    fun release() {
        awakeDeviceTask?.cancelRequest()
        waitCanUseJob?.cancel()
    }
}
