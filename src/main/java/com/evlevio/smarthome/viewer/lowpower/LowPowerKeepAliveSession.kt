/*
 * Runs a wake-up and keep-alive cycle for a low-power device, driven by page lifecycle calls.
 * onPageStarted checks whether the device supports waking and sends the first wake. A main-thread
 * coroutine then polls the device status at a fixed interval and resends wakes until the status is
 * CANUSE or ONLINE or the configured count runs out. Once the device is awake, or a matching P2P
 * connect arrives, the session acquires a heartbeat in LowPowerHeartPool under an owner key tied
 * to this instance. It releases that heartbeat on destroy or device switch. All entry points share
 * deviceId, supportAwake, heartStarted and the timer job, so onPageStarted must run first for the
 * other calls to act.
 */
package com.evlevio.smarthome.viewer.lowpower

import com.evlevio.smarthome.viewer.api.HMViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.util.DeviceLowPowerAwakeHelper
import com.hm.utils.HmLogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 低功耗设备唤醒 + 保活 一体化会话。
 *
 * 把页面的 onStart/onStop、唤醒、心跳控制、自动重唤醒/P2P 兜底集中到这里，业务页面只需接线。
 *
 * 典型接入：
 * ```
 * private val lowPowerSession = LowPowerKeepAliveSession()
 *
 * override fun onResume() {
 *     super.onResume()
 *     lowPowerSession.onPageStarted(deviceId)
 * }
 *
 * override fun onPause() {
 *     super.onPause()
 *     lowPowerSession.onPagePaused()
 * }
 *
 * // destroy 流程里：
 * lowPowerSession.onPageDestroyed()
 *
 * // P2P 状态回调：
 * lowPowerSession.onP2pStatusChanged(p2pId, connect)
 *
 * // 需要设备就绪后再继续的场景：
 * lowPowerSession.ensureDeviceReady(
 *     onReady = { /* 设备就绪后继续调用设备服务 */ },
 *     onError = { errorCode -> /* 处理 */ }
 * )
 * ```
 *
 * 自动处理：
 * - 设备支持低功耗唤醒才生效，其余设备不做任何处理。
 * - 进入页面时：已在线 → 直接开心跳；未唤醒 → 发第 1 次唤醒 + 启动轮询。
 * - 轮询中设备上线 → 自动开心跳 + 停轮询。
 * - 唤醒次数用尽仍未上线：停止轮询，等待 P2P 兜底。
 * - 页面销毁：心跳通过 [LowPowerHeartPool] 释放。
 */
class LowPowerKeepAliveSession @JvmOverloads constructor(
    internal val config: LowPowerKeepAliveConfig = LowPowerKeepAliveConfig()
) {
    /**
     * Empty means no device is bound: onPageDestroyed resets it to empty, and ensureDeviceReady
     * then reports ERR_PARAM.
     */
    private var deviceId: String = ""
    /**
     * Cached from the SDK in onPageStarted; while false, P2P notifications are ignored and
     * ensureDeviceReady calls onReady at once.
     */
    private var supportAwake: Boolean = false

    /**
     * SupervisorJob keeps one failed timer from cancelling the scope. Main dispatcher means the
     * polling loop runs on the same thread as the page callbacks that read and write these fields.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** 低功耗唤醒 helper。仅当设备支持 awake 模式时创建，页面销毁时置空。 */
    private var awakeHelper: DeviceLowPowerAwakeHelper? = null

    /** 轮询重唤醒任务；非空表示当前处于等待唤醒状态。 */
    private var awakeTimerJob: Job? = null

    /** 是否已向 [LowPowerHeartPool] 注册过当前设备心跳，用于页面销毁时释放。 */
    private var heartStarted: Boolean = false

    /** 心跳持有方的唯一标识；同一 session 生命周期内固定。 */
    private val heartOwnerKey: String =
        "LowPowerKeepAliveSession@${System.identityHashCode(this)}"

    /**
     * 页面 resume / 准备就绪时调用。
     * @param deviceId 设备 ID，为空时忽略。
     */
    fun onPageStarted(deviceId: String) {
        if (deviceId.isEmpty()) return
        // 设备 / 页面切换时清掉旧状态，避免遗留 timer / helper
        if (this.deviceId != deviceId) {
            // A different id tears down the old device's timer, helper and heartbeat. The same id
            // only cancels polling, so a heartbeat kept across pause and resume survives.
            onPageDestroyed()
        } else {
            stopAwakeRetry()
        }
        this.deviceId = deviceId
        // Re-read on every start, so a support change is picked up on the next resume.
        supportAwake = isSupportLowPowerAwake(deviceId)
        if (!supportAwake) {
            // 不支持低功耗唤醒：释放本会话资源，业务侧走原有流程即可。
            releaseAwakeHelper()
            stopHeartIfNeeded()
            return
        }
        // 支持低功耗唤醒：建立唤醒 helper
        releaseAwakeHelper()
        awakeHelper = DeviceLowPowerAwakeHelper(deviceId)
        val status = getDeviceStatus()
        log("低功耗保活启动，当前设备状态=$status")
        if (isDeviceOnlineForAwake(status)) {
            log("设备已在线，直接开启心跳保活")
            startHeartIfNeeded()
            return
        }
        // 第 1 次唤醒立即发；轮询后续唤醒由 startAwakeTimer 接管
        log("设备未唤醒，发送第1次唤醒指令")
        // The first wake goes out without a callback. The timer starts counting at 1, so with a
        // maxAwakeCount of 3 the loop sends at most two more wakes.
        awakeHelper?.awakeDevice(false)
        startAwakeTimer(1)
    }

    /**
     * 页面不可见（pause / stop）时调用。
     * - 唤醒轮询：立刻停，避免在不可见的页面上继续发指令。
     * - 心跳：保留。
     */
    fun onPagePaused() {
        stopAwakeRetry()
    }

    /** 页面 destroy / 设备切换时调用。 */
    fun onPageDestroyed() {
        stopAwakeRetry()
        releaseAwakeHelper()
        stopHeartIfNeeded()
        deviceId = ""
        supportAwake = false
    }

    /**
     * P2P 状态变化通知：当前设备连接成功且支持唤醒时停掉轮询并开启心跳。
     */
    fun onP2pStatusChanged(p2pId: String?, success: Boolean) {
        // Reports for other devices are dropped, and a failed connection leaves polling running.
        if (p2pId != deviceId) return
        if (success && supportAwake) {
            log("P2P 已成功，停止唤醒轮询并开启心跳保活")
            stopAwakeRetry()
            startHeartIfNeeded()
        }
    }

    /**
     * 需要保证设备已被唤醒的场景入口：
     * - 设备已在线 / 不支持唤醒 / 已在保活中：直接 [onReady]；
     * - 设备未唤醒：强制发一次唤醒指令，成功后[onReady]；失败走 [onError]。
     *
     * @param onReady 设备已被唤醒（或不支持唤醒）时回调，业务方可在此发起后续请求。
     * @param onError 强制唤醒失败时回调；deviceId 为空（参数非法）时也走此分支。
     */
    fun ensureDeviceReady(
        onReady: () -> Unit,
        onError: (Int) -> Unit = { _: Int -> }
    ) {
        if (deviceId.isEmpty()) {
            onError(ErrorEnum.ERR_PARAM.intValue())
            return
        }
        // heartStarted is only set after the device was seen awake or P2P connected, so no new
        // wake is needed.
        if (!supportAwake || heartStarted) {
            // 不支持唤醒 或 已在保活中：直接放行
            onReady()
            return
        }
        val status = getDeviceStatus()
        if (isDeviceOnlineForAwake(status)) {
            // 设备已经在线，由 session 兜底将心跳起来
            startHeartIfNeeded()
            onReady()
            return
        }
        // 设备未唤醒：强制发一次唤醒包，成功后再回调业务
        ensureAwakeHelper()
        // The local snapshot is non-null here because ensureAwakeHelper runs after the
        // empty-deviceId check. The callback uses this helper even if the field is later replaced.
        val helper = awakeHelper ?: return
        helper.awakeDevice(true, object : IResultCallback {
            override fun onSuccess() {
                startHeartIfNeeded()
                onReady()
            }

            override fun onError(errCode: Int) {
                onError.invoke(errCode)
            }
        })
    }

    // ------------------------------------------------------------------------
    // 内部工具
    // ------------------------------------------------------------------------

    /** 按 pollIntervalMs 间隔轮询并补发唤醒，期间若设备已在线就立即开心跳并退出。 */
    private fun startAwakeTimer(currentNum: Int) {
        // Cancels any earlier loop, so at most one polling job exists per session.
        stopAwakeRetry()
        var num = currentNum
        awakeTimerJob = scope.launch {
            while (num < config.maxAwakeCount) {
                delay(config.pollIntervalMs)
                // A P2P notification or ensureDeviceReady may have started the heartbeat during
                // the delay. In that case the loop exits without another status query or wake.
                if (heartStarted) {
                    log("心跳已开启，停止唤醒轮询")
                    // Clears its own handle so a later stopAwakeRetry has nothing stale to cancel.
                    awakeTimerJob = null
                    return@launch
                }
                val status = getDeviceStatus()
                log("第${num}次唤醒后轮询，设备状态=$status")
                if (isDeviceOnlineForAwake(status)) {
                    log("设备已唤醒，开启心跳并停止轮询")
                    startHeartIfNeeded()
                    awakeTimerJob = null
                    return@launch
                }
                // The counter advances before sending, so the log shows the number of the wake
                // about to go out.
                num++
                log("发送第${num}次唤醒指令")
                awakeHelper?.awakeDevice(false)
            }
            if (!heartStarted) {
                // 唤醒次数已用尽，不再轮询；后续由 P2P 兜底
                log("${config.maxAwakeCount}次唤醒均已发送，停止轮询，等待P2P兜底")
            }
            // Reached when the count is used up or the device went online; the loop leaves the
            // heartbeat untouched.
            awakeTimerJob = null
        }
    }

    private fun stopAwakeRetry() {
        awakeTimerJob?.cancel()
        awakeTimerJob = null
    }

    private fun startHeartIfNeeded() {
        // Acquires only once per session until stopHeartIfNeeded clears the flag, so repeated
        // online checks do not stack acquisitions.
        if (heartStarted) return
        heartStarted = true
        val heartDeviceId = deviceId
        log("开启低功耗心跳保活 deviceId=$heartDeviceId")
        LowPowerHeartPool.acquire(heartDeviceId, heartOwnerKey)
    }

    private fun stopHeartIfNeeded() {
        if (!heartStarted) return
        log("释放低功耗心跳保活 owner=$heartOwnerKey deviceId=$deviceId")
        // The release goes by owner key alone, so it needs no deviceId. It still works after
        // deviceId changes, because onPageDestroyed releases before clearing it.
        LowPowerHeartPool.release(heartOwnerKey)
        heartStarted = false
    }

    private fun ensureAwakeHelper() {
        if (awakeHelper == null && deviceId.isNotEmpty()) {
            awakeHelper = DeviceLowPowerAwakeHelper(deviceId)
        }
    }

    private fun releaseAwakeHelper() {
        // Releases the helper before dropping it, so a replaced helper is not left holding its own
        // resources.
        awakeHelper?.release()
        awakeHelper = null
    }

    /**
     * A fresh device-config instance is fetched for every call, so nothing from the SDK is cached
     * here.
     */
    private fun isSupportLowPowerAwake(deviceId: String): Boolean =
        HMViewerSdk.getInstance()
            .newDeviceConfigInstance()
            .getLowPowerWorkModeInfo(deviceId)
            .supportAwake()

    private fun getDeviceStatus(): DeviceStatusEnum =
        HMViewerSdk.getInstance().newDeviceConfigInstance().getCurrDeviceStatus(deviceId)

    /**
     * Only these two statuses count as awake; any other status makes the polling loop send another
     * wake.
     */
    private fun isDeviceOnlineForAwake(status: DeviceStatusEnum): Boolean =
        status == DeviceStatusEnum.CANUSE || status == DeviceStatusEnum.ONLINE

    private fun log(msg: String) {
        HmLogUtils.i(TAG, msg)
    }

    private companion object {
        private const val TAG = "LowPowerKeepAliveSession"
    }
}
