/*
 * Declares reading and writing a device's security protection mode. It has two synchronous getters
 * and two setters, and each setter returns an ITask and reports its outcome through an
 * IResultCallback.
 */
package com.evlevio.smarthome.viewer.api.protection;

import androidx.annotation.Keep;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum;

@Keep
public interface ProtectionManager {
    // 获取安防模式参数
    ProtectionModeParam getProtectionModeParam(String deviceId);
    // 获取当前安防模式
    ProtectionModeEnum getCurProtectionMode(String deviceId);
    // 设置安防模式参数
    ITask setScenesParam(String deviceId, ProtectionModeParam paramBean, IResultCallback callback);
    // 设置当前安防模式
    ITask setScenesCurMode(String deviceId, ProtectionModeEnum mode, IResultCallback callback);
}
