/*
 * Receives the result of adding a preset: the created PresetBean, or an error code.
 */
package com.evlevio.smarthome.viewer.api.preset;

import androidx.annotation.Keep;

import com.evlevio.smarthome.viewer.bean.config.PresetBean;

@Keep
public interface IAddPresetCallback {
    //添加成功
    void onSuccess(PresetBean presetBean);
    //添加失败
    void onError(int error);
}
