/*
 * Declares the device preset and cruise operations. These cover support checks, listing presets,
 * moving the PTZ to a preset, adding, editing and deleting presets, setting and removing watched
 * positions, downloading a preset's image, and the connection mode. Most operations take a device
 * id and report asynchronously through a callback.
 */
package com.evlevio.smarthome.viewer.api.preset;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Keep;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.preset.PresetManager.IAddPresetCallback;
import com.evlevio.smarthome.viewer.bean.config.PresetBean;
import com.evlevio.smarthome.viewer.callback.IImageCloudDataCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum;

import java.io.IOException;
import java.util.List;

@Keep
public interface IPresetManager {
    // 是否支持预置点
    boolean isSupportPreset(String deviceId);
    // 是否支持智能巡航
    boolean isSupportIntelligentCruise(String deviceId);
    // 获取设备预置点列表
    List<PresetBean> getPresetList(String deviceId);
    // 转动到预置点
    void ctrlPtzToPresetPoint(String deviceId, int presetIndex, IResultCallback callback);
    // 添加预置点
    void addOnePreset(String deviceId, int presetIndex, String presetName, Bitmap bitmap, IAddPresetCallback callback) throws IOException;
    /**
     * Adds an intelligent flag and a priority to the other overload. Both overloads declare
     * IOException. The IAddPresetCallback here is the type nested in PresetManager, because the
     * single-type import shadows the same-named interface in this package.
     */
    void addOnePreset(String deviceId, int presetIndex, String presetName, Bitmap bitmap, boolean openIntelligentFlag, int priority, IAddPresetCallback callback) throws IOException;
    // 修改预置点
    void updatePreset(String deviceId, int presetIndex, String presetName, String presetRemark, IResultCallback callback);
    // 删除预置点
    void deletePreset(String deviceId, int presetIndex, boolean useSdcard, IResultCallback callback);
    // 添加巡航点
    void setWatchedPtz(Context context, String deviceId, int interval, int startPresetIndex, IResultCallback callback);
    // 删除巡航点
    void deleteWatchedPtz(Context context, String deviceId, int index, IResultCallback callback);
    // 下载预置点图像
    ITask downloadPresetImage(String deviceId, String presetSnapUrl, IImageCloudDataCallback imageCloudDataCallback);

    /**
     * The only method without a device id, so it applies to the manager as a whole rather than one
     * device.
     */
    public void setConnectMode(NetWorkTypeEnum netWorkType);
}
