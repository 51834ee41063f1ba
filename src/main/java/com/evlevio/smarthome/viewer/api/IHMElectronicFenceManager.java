/*
 * Declares the electronic-fence operations for a device named by uuid. getFenceInfo returns a
 * FenceBean directly. Changing, adding and deleting fence coordinates each return an ITask and
 * report their outcome through a callback, and adding reports through IModifyfenceResult rather
 * than IResultCallback.
 */
package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.bean.config.FenceBean;
import com.evlevio.smarthome.viewer.bean.config.FenceInfoBean;
import com.evlevio.smarthome.viewer.bean.config.FencePointBean;
import com.evlevio.smarthome.viewer.callback.IModifyfenceResult;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.FenceDetectAbilityEnum;

import java.util.List;

/**
 * The coordinate lists use "? extends", so callers may pass lists of any FencePointBean or
 * FenceInfoBean subclass, but implementations can only read elements from them.
 */
public interface IHMElectronicFenceManager {

    /**
     * 获取围栏信息
     * @param uuid
     */
    FenceBean getFenceInfo(String uuid);

    /**
     * 修改围栏坐标
     * @param uuid
     * @param fenceId
     */
    ITask changeFenceCoordinate(String uuid, int fenceId, FenceDetectAbilityEnum detectAbility, List<? extends FencePointBean> fencePointInfoList, IResultCallback callback);

    /**
     * 添加围栏坐标
     * @param uuid
     * @param fencePointInfoList
     * @param detectAbility
     * @param callback
     * @return
     */
    ITask addFenceCoordinate(String uuid, List<? extends FencePointBean> fencePointInfoList, FenceDetectAbilityEnum detectAbility, IModifyfenceResult callback);

    /**
     * 删除围栏坐标
     * @param uuid
     * @param fenceInfo
     */
    ITask delFenceCoordinate(String uuid, List<? extends FenceInfoBean> fenceInfo, IResultCallback callback);

}
