package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.bean.config.CruiseBean;
import com.evlevio.smarthome.viewer.bean.config.PresetBean;
import com.evlevio.smarthome.viewer.callback.IImageCloudDataCallback;
import com.evlevio.smarthome.viewer.callback.IPTZStatusCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.IUploadFileCallback;
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum;

import java.util.List;

/**
 * Pan, tilt and zoom control, plus presets and cruises. presetId is an int in most calls but a
 * String in downloadPtzJpg. The support checks return a boolean directly. Every other call returns
 * an ITask.
 */
public interface IHMPTZManager {

    /**
     * 是否支持PTZ
     *
     * @param uuid
     * @param cameraChannel
     * @return 支持返回true; 否则返回false
     */
    boolean isSupportPTZ(String uuid, int cameraChannel);
    /**
     * Overload without cameraChannel. The two-argument form lets the caller name the channel.
     */
    boolean isSupportPTZ(String uuid);

    /**
     * 是否支持预置点功能
     *
     * @param uuid
     * @return
     */
    boolean isSupportPreset(String uuid);

    /**
     * 是否支持智能巡航
     *
     * @param uuid
     * @return
     */
    boolean isSupportIntelligentCruise(String uuid);

    /**
     * 获取预置点列表
     *
     * @param uuid
     * @return
     */
    List<PresetBean> getPresetList(String uuid);

    /**
     * 删除指定预置点
     *
     * @param uuid
     * @param presetId
     * @return
     */
    ITask deletePtzPresetPoint(String uuid, int presetId, IResultCallback listener);

    /**
     * 添加预置点
     *
     * @param uuid
     * @param channel
     * @param presetName
     * @param preSetValue
     * @param z
     * @param callback
     */
    ITask addPtzPresetPointWithZ(String uuid, int channel, String presetName, String preSetValue,
                                 double z, IResultCallback callback);
    /**
     * Overload without z. The other form takes z as a double after preSetValue.
     */
    ITask addPtzPresetPointWithZ(String uuid, int channel, String presetName, String preSetValue, IResultCallback callback);

    /**
     * 修改预置点名字
     *
     * @param uuid
     * @param presetId
     * @param presetName
     * @param filePath
     * @return
     */
    ITask setPtzPresetPointName(String uuid, int presetId, String presetName, String filePath, IResultCallback callback);

    /**
     * 更新预置点
     *
     * @param uuid
     * @param presetId
     * @param presetName
     * @param filePath
     * @return
     */
    ITask updatePreset(String uuid, int presetId, String presetName, String filePath, IResultCallback callback);

    /**
     * 下载预置点图片
     *
     * @param uuid
     * @param presetId
     * @param callback
     */
    ITask downloadPtzJpg(String uuid, String presetId, IImageCloudDataCallback callback);

    /**
     * 删除预置点图片
     *
     * @param uuid
     * @param locdir
     * @param callback
     */
    ITask deletePtzPresetJpg(String uuid, String locdir, IResultCallback callback);

    /**
     * 控制PTZ移动
     *
     * @param uuid
     * @param cmd
     * @param speed
     * @param cameraChannel
     * @return
     */
    ITask startCtrlPtz(String uuid, PTZCtrlTypeEnum cmd, int speed, int cameraChannel, IResultCallback callback);

    /**
     * 控制PTZ停止
     *
     * @param uuid
     * @param callback
     * @return
     */
    ITask stopCtrlPtz(String uuid, IResultCallback callback);

    /**
     * 根据描点获取X轴Y轴位置
     * @param uuid
     * @param x
     * @param y
     * @param transRate
     * @param callback
     * @return
     */
    ITask startPeer3DPosition(String uuid, int x, int y, int transRate, IResultCallback callback);

    /**
     * 根据预置点移动镜头
     *
     * @param uuid
     * @param pointId
     * @param callback
     * @return
     */
    ITask ctrlPtzToPresetPoint(String uuid, int pointId, IResultCallback callback);

    /**
     * 设定PTZ看守位
     *
     * @param uuid
     * @param cookId
     * @param channel
     */
    ITask setPtzWatchPoint(String uuid, int cookId, int channel, IResultCallback callback);

    /**
     * 删除看守位
     *
     * @param uuid 设备号
     */
    ITask deletePtzWatchPoint(String uuid, IResultCallback callback);

    /**
     * 设置巡航
     *
     * @param uuid
     * @param configBean
     * @param callback
     * @return
     */
    ITask addPtzCruise(String uuid, CruiseBean configBean, IResultCallback callback);
    /**
     * Removes a cruise by cruiseId, whereas addPtzCruise takes a whole CruiseBean.
     */
    ITask deletePtzCruise(String uuid, int cruiseId, IResultCallback callback);

    /**
     * 上传图片
     * @param uuid
     * @param imagePath
     * @param callback
     * @return
     */
    ITask uploadPTZImageToCloud(String uuid, String imagePath, IUploadFileCallback callback);


    /**
     * 获取镜头状态
     * @param uuid
     * @param iResultCallback
     */
    ITask getPTZStatus(String uuid, IPTZStatusCallback iResultCallback);

    /**
     * 控制镜头巡航
     * @param uuid
     * @param id
     * @param iResultCallback
     */
    ITask ctrlPtzToCruise(String uuid, int id, IResultCallback iResultCallback);

    /**
     * 设置镜头自检
     * @param uuid
     * @param iResultCallback
     */
    ITask setPTZSelfCheck(String uuid,  IResultCallback iResultCallback);
}
