/*
 * Keeps one periodic network-info request loop per device alive while any owner holds that device.
 * acquire and release run under the object's monitor and keep ownerToDevice and deviceOwners in
 * step. The first owner of a device starts a coroutine on the IO dispatcher that calls
 * requestNetworkInfo and then waits, and the last owner leaving cancels that loop and its pending
 * request. requestNetworkInfo calls the SDK outside the lock and takes the lock only to read or
 * store the task.
 */
package com.evlevio.smarthome.viewer.lowpower

import com.evlevio.smarthome.viewer.api.HMViewerSdk
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.bean.config.NetworkBean
import com.evlevio.smarthome.viewer.callback.ICurNetWorkCallback
import com.hm.utils.HmLogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 低功耗保活：每设备至多一条心跳协程，间隔 3s 请求 `getCurNetworkInfo`。
 *
 * - **加入者**：同一 owner 对同一设备重复 [acquire] 为幂等；换设备会先释放旧设备。
 * - **引用计数**：同一 `deviceId` 有多条 owner 时只跑一条心跳任务；最后一个 owner 移除后停止。
 */
internal object LowPowerHeartPool {

    private const val TAG = "LowPowerHeartPool"

    private const val HEART_INTERVAL_MS = 3_000L

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Each owner maps to one device, and deviceOwners is the reverse index, so moving an owner
     * must update both maps.
     */
    private val ownerToDevice = mutableMapOf<String, String>()
    private val deviceOwners = mutableMapOf<String, MutableSet<String>>()
    private val deviceJobs = mutableMapOf<String, Job>()
    /**
     * Holds the latest request so the next beat or stopDeviceHeart can cancel it.
     */
    private val deviceTasks = mutableMapOf<String, ITask?>()

    private fun log(msg: String) {
        HmLogUtils.i(TAG, msg)
    }

    /**
     * Called only from the synchronized acquire and release. With owners {A, B}, releasing A
     * leaves a count of 1 and the heart keeps running.
     */
    private fun releaseLocked(ownerKey: String, deviceId: String) {
        ownerToDevice.remove(ownerKey)
        val owners = deviceOwners[deviceId] ?: return
        owners.remove(ownerKey)
        if (owners.isEmpty()) {
            deviceOwners.remove(deviceId)
            stopDeviceHeart(deviceId)
        } else {
            log("移除心跳 owner=$ownerKey deviceId=$deviceId remainOwnerCount=${owners.size}")
        }
    }

    private fun requestNetworkInfo(deviceId: String) {
        synchronized(this) {
            // A device with no owners gets no new request.
            if (deviceOwners[deviceId].isNullOrEmpty()) return
            deviceTasks[deviceId]
        }?.cancelRequest()
        val task = HMViewerSdk.getInstance().newDeviceOperationInstance()
            .getCurNetworkInfo(deviceId, object : ICurNetWorkCallback {
                override fun onSuccess(bean: NetworkBean?) {}

                override fun onError(errorCode: Int) {
                    log("低功耗心跳请求失败 deviceId=$deviceId errorCode=$errorCode")
                }
            })
        // Keep the task only while the device still has owners and a running heart job
        val attachedOk = synchronized(this) {
            val active = deviceOwners[deviceId]?.isNotEmpty() == true &&
                deviceJobs[deviceId]?.isActive == true
            if (active) {
                deviceTasks[deviceId] = task
            }
            active
        }
        if (!attachedOk) {
            task?.cancelRequest()
        }
    }

    private fun startDeviceHeartIfNeeded(deviceId: String) {
        if (deviceJobs[deviceId]?.isActive == true) return
        log("启动低功耗心跳任务 deviceId=$deviceId")
        // The job is stored in deviceJobs before start(), so the map already holds it when the
        // loop first checks isActive.
        val job = scope.launch(start = CoroutineStart.LAZY) {
            // The first request fires at once, then one every 3000 ms, until cancel interrupts the
            // delay.
            while (isActive) {
                requestNetworkInfo(deviceId)
                delay(HEART_INTERVAL_MS)
            }
        }
        deviceJobs[deviceId] = job
        job.start()
    }

    private fun stopDeviceHeart(deviceId: String) {
        log("停止低功耗心跳任务 deviceId=$deviceId")
        deviceJobs.remove(deviceId)?.cancel()
        deviceTasks.remove(deviceId)?.cancelRequest()
    }

    @Synchronized
    fun acquire(deviceId: String, ownerKey: String) {
        if (deviceId.isEmpty() || ownerKey.isEmpty()) return
        val oldDeviceId = ownerToDevice[ownerKey]
        // Re-acquiring the same device also restarts a loop that has ended.
        if (oldDeviceId == deviceId) {
            deviceOwners.getOrPut(deviceId) { mutableSetOf() }.add(ownerKey)
            startDeviceHeartIfNeeded(deviceId)
            return
        }
        // An owner moving from D1 to D2 leaves D1 first, which stops D1's heart if it was the only
        // owner.
        if (!oldDeviceId.isNullOrEmpty()) {
            releaseLocked(ownerKey, oldDeviceId)
        }
        val owners = deviceOwners.getOrPut(deviceId) { mutableSetOf() }
        owners.add(ownerKey)
        ownerToDevice[ownerKey] = deviceId
        log("添加心跳 owner=$ownerKey deviceId=$deviceId ownerCount=${owners.size}")
        startDeviceHeartIfNeeded(deviceId)
    }

    @Synchronized
    fun release(ownerKey: String) {
        // Unknown owners are ignored.
        val deviceId = ownerToDevice[ownerKey] ?: return
        releaseLocked(ownerKey, deviceId)
    }
}
