/*
 * Singleton that keeps app version details from init and turns failure events into flat key-value
 * maps, which it hands to ClsNetManager.uploadLog as one-record lists under the "app" type.
 * reportProvisionFailure and reportBleFailure only build an extra map and fill in fixed target
 * fields before calling reportFailure. reportFailure drops every event while the enabled flag is
 * false, which is its starting value. Call init before reporting, otherwise the version fields go
 * out as empty strings and zero, and this class has not yet passed a base URL to ClsNetManager.
 * testReport sends one fixed record and passes the upload result to its callback, while
 * maskAccount and maskSsid are standalone string helpers that read no state.
 */
package com.hm.utils

import android.os.Build
import com.evlevio.smarthome.viewer.constant.ErrorEnum

/**
 * CLS 上报管理器（门面）
 *
 * 职责：
 *   - 提供 reportFailure() 供外部直接调用
 *   - 内部委托给 ClsNetManager 发送请求
 *   - 通过 setEnabled() 开关控制（默认关闭）
 *
 * 使用方式：
 *   1. 初始化时调用 init()
 *   2. 通过 setEnabled() 开启/关闭
 *   3. 外部调用 reportFailure() 即可
 */
class CLSLogManager {

    companion object {
        private const val TAG = "CLSLogManager"

        /**
         * A lazy delegate with the default mode is synchronized, so only one instance is created
         * even when threads reach it at the same time.
         */
        @JvmStatic
        val instance: CLSLogManager by lazy { CLSLogManager() }
    }

    private var enabled = false
    /**
     * These three values are sent in every report and keep their empty or zero defaults until init
     * overwrites them.
     */
    private var appVersionName: String = ""
    private var appVersionCode: Int = 0
    private var appModel: String = ""

    /**
     * 初始化 CLS 管理器
     * @param versionName App 版本名
     * @param appVersionCode App 版本号
     * @param appModel App 产品模块关键词
     * @param baseUrl 后端基础地址
     */
    fun init(
        versionName: String,
        appVersionCode: Int,
        appModel: String,
        baseUrl: String = "https://cls-tx.example"
    ) {
        this.appVersionName = versionName
        this.appVersionCode = appVersionCode
        this.appModel = appModel
        // Each init call passes the base URL on again; when the caller omits it, the default host
        // given in the signature is used.
        ClsNetManager.instance.init(baseUrl)
        HmLogUtils.i(TAG, "CLSLogManager initialized: version=$versionName, code=$appVersionCode, model=$appModel")
    }

    /**
     * 设置 CLS 上报开关
     */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        HmLogUtils.i(TAG, "CLS enabled=$enabled")
    }

    /**
     * 当前是否开启
     */
    fun isEnabled(): Boolean = enabled

    /**
     * 上报失败事件到 CLS
     * 内部委托 ClsNetManager 上报
     */
    @JvmOverloads
    fun reportFailure(
        event: String,
        stage: String,
        errorCode: Int,
        errorSource: String = "sdk",
        errorMsg: String = "",
        durationMs: Long = 0,
        targetType: String = "",
        targetId: String = "",
        extra: Map<String, Any> = emptyMap()
    ) {
        // Returns before any map is built, so nothing is uploaded while disabled, and the caller
        // gets no signal that the event was dropped.
        if (!enabled) return
        // errorMsg 为空时用 ErrorEnum 名称兜底，查不到则为空串
        val safeErrorMsg = when {
            errorMsg.isNotEmpty() -> errorMsg
            else -> try {
                ErrorEnum.valueOfInt(errorCode).name
            } catch (e: Exception) {
                ""
            }
        }
        // Build fields and the timestamp are read at call time, so the timestamp marks when the
        // event is reported rather than when the failure happened.
        val logBody = mutableMapOf<String, Any>(
            "event" to event,
            "stage" to stage,
            "error_code" to errorCode,
            "error_source" to errorSource,
            "error_msg" to safeErrorMsg,
            "duration_ms" to durationMs,
            "target_type" to targetType,
            "target_id" to targetId,
            "app_version" to appVersionName,
            "app_version_code" to appVersionCode,
            "appmodel" to appModel,
            "platform" to "android",
            "os_version" to Build.VERSION.SDK_INT.toString(),
            "device_model" to Build.MODEL,
            "timestamp" to System.currentTimeMillis()
        )
        // putAll runs after the base fields, so an extra key such as "event" or "error_code"
        // replaces the base value of the same name.
        if (extra.isNotEmpty()) {
            logBody.putAll(extra)
        }
        // No callback is passed here, so upload success or failure is not seen by this method or
        // its callers.
        ClsNetManager.instance.uploadLog("app", listOf(logBody))
    }

    /**
     * 便捷方法：上报配网阶段失败
     * @param event 事件名
     * @param method 配网方式
     * @param step 失败步骤标识
     * @param errorCode 错误码
     */
    @JvmOverloads
    fun reportProvisionFailure(
        event: String,
        method: String,
        step: String,
        errorCode: Int? = null,
        errorSource: String = "sdk",
        errorMsg: String = "",
        durationMs: Long = 0,
        extra: Map<String, Any> = emptyMap()
    ) {
        // method and step go in first, so a caller's extra map with either key overrides them.
        val mergedExtra = mutableMapOf<String, Any>(
            "method" to method,
            "step" to step
        )
        mergedExtra.putAll(extra)
        // A null errorCode becomes -1, and step is sent both as the stage and as the extra "step"
        // field.
        reportFailure(
            event = event,
            stage = step,
            errorCode = errorCode ?: -1,
            errorSource = errorSource,
            errorMsg = errorMsg,
            durationMs = durationMs,
            targetType = "device",
            targetId = "",
            extra = mergedExtra
        )
    }

    /**
     * 便捷方法：上报 BLE 阶段失败
     * @param event 事件名
     * @param stage 阶段标识
     * @param errorCode 错误码（如果有）
     * @param errorMsg 错误描述
     * @param bleMac 目标设备 BLE MAC（用于 targetId 关联）
     * @param durationMs 步骤耗时（毫秒）
     * @param deviceName BLE 设备名
     * @param bleRssi 信号强度
     * @param extra 额外字段
     */
    @JvmOverloads
    fun reportBleFailure(
        event: String,
        stage: String,
        errorCode: Int,
        errorSource: String = "android_ble",
        errorMsg: String = "",
        durationMs: Long = 0,
        bleMac: String = "",
        bleRssi: Int? = null,
        deviceName: String = "",
        extra: Map<String, Any> = emptyMap()
    ) {
        // ble_rssi is added only when it is non-null and device_name only when it is non-empty;
        // the caller's extra map is merged last and wins on any key clash.
        val extraFields = mutableMapOf<String, Any>()
        if (bleRssi != null) extraFields["ble_rssi"] = bleRssi
        if (deviceName.isNotEmpty()) extraFields["device_name"] = deviceName
        extraFields.putAll(extra)
        reportFailure(
            event = event,
            stage = stage,
            errorCode = errorCode,
            errorSource = errorSource,
            errorMsg = errorMsg,
            durationMs = durationMs,
            targetType = "device",
            targetId = bleMac,
            extra = extraFields
        )
    }

    /**
     * 测试上报：发一条测试日志验证链路是否通畅
     * @param callback 结果回调
     */
    fun testReport(callback: (Boolean, String) -> Unit = { _, _ -> }) {
        // Unlike reportFailure, the disabled path still answers, calling the callback with false
        // and a hint to enable first.
        if (!enabled) {
            HmLogUtils.i(TAG, "testReport: CLS is disabled, skip")
            callback.invoke(false, "CLS is disabled, call setEnabled(true) first")
            return
        }
        // The fields match reportFailure, but extra is nested as a map under the "extra" key
        // instead of being merged flat into the record.
        val logBody = mutableMapOf<String, Any>(
            "event" to "cls_test",
            "stage" to "test",
            "error_code" to 0,
            "error_source" to "sdk",
            "error_msg" to "test connectivity check",
            "duration_ms" to 0,
            "target_type" to "",
            "target_id" to "",
            "app_version" to appVersionName,
            "app_version_code" to appVersionCode,
            "appmodel" to appModel,
            "platform" to "android",
            "os_version" to Build.VERSION.SDK_INT.toString(),
            "device_model" to Build.MODEL,
            "timestamp" to System.currentTimeMillis(),
            "extra" to mapOf("test" to true)
        )
        HmLogUtils.i(TAG, "testReport: sending test log...")

        // A null message from the upload becomes an empty string before it reaches the caller's
        // callback.
        ClsNetManager.instance.uploadLog("app", listOf(logBody)) { success, msg ->
            if (success) {
                HmLogUtils.i(TAG, "testReport: success — CLS 上报链路正常")
            } else {
                HmLogUtils.e(TAG, "testReport: failed — $msg")
            }
            callback.invoke(success, msg ?: "")
        }
    }

    /**
     * 脱敏工具：手机号中间 4 位 → "138****8888"，邮箱、带区号号码同样脱敏
     */
    fun maskAccount(account: String): String {
        if (account.isBlank()) return "***"
        return when {
            account.contains("@") -> {
                val atIndex = account.indexOf('@')
                val localPart = account.substring(0, atIndex)
                val domainPart = account.substring(atIndex)
                val prefix = if (localPart.length > 2) localPart.substring(0, 2) + "***" else localPart + "***"
                prefix + domainPart
            }
            // The value is split after the first '-', and the last 3 digits are kept:
            // "86-13812345678" becomes "86-138****678". A number part shorter than 7 characters
            // gives "***".
            account.contains("-") -> {
                val splitIndex = account.indexOf('-') + 1
                val areaPart = account.substring(0, splitIndex)
                val numberPart = account.substring(splitIndex)
                if (numberPart.length >= 7) areaPart + numberPart.substring(0, 3) + "****" +
                        numberPart.substring(numberPart.length - 3) else "***"
            }
            // Only strings made entirely of digits with at least 11 characters qualify, so
            // "13812348888" becomes "138****8888", and any other value falls through to "***".
            account.length >= 11 && account.all { it.isDigit() } -> {
                account.substring(0, 3) + "****" + account.substring(account.length - 4)
            }
            else -> "***"
        }
    }

    /**
     * 脱敏工具：SSID 仅保留前2后2 → "Ca***dy"
     */
    fun maskSsid(ssid: String): String {
        if (ssid.isBlank()) return "***"
        // Short values keep up to two leading characters with no tail, so "abcd" gives "ab***" and
        // "a" gives "a***".
        if (ssid.length <= 4) return ssid.take(2) + "***"
        // "CandyWifi" gives "Ca***fi"; the middle is always shown as exactly three asterisks,
        // whatever its length.
        return ssid.take(2) + "***" + ssid.takeLast(2)
    }
}
