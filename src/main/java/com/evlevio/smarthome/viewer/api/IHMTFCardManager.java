package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.hm.pass.bean.TFCardInfo;
import com.hm.pass.callback.IGetTFCardInfoCallback;

/**
 * getTfCardModule returns TFCardInfo directly. getTFCardInfo delivers it through
 * IGetTFCardInfoCallback instead. Both types come from com.hm.pass.
 */
public interface IHMTFCardManager {

    /**
     * 获取TF卡模组信息
     * @param deviceId
     * @return
     */
    TFCardInfo getTfCardModule(String deviceId);

    /**
     * 获取TF卡信息
     * @param deviceId
     * @param task
     * @return
     */
    ITask getTFCardInfo(String deviceId, IGetTFCardInfoCallback task);

    /**
     * 是否支持TF卡
     * @param deviceId
     * @return
     */
    boolean isSupportTFCard(String deviceId);

    /**
     * 格式化TF卡
     * @param uuid
     * @param strTFStoragePath
     * @param callback
     * @return
     */
    ITask formatDisk(String uuid, String strTFStoragePath, IResultCallback callback);
}
