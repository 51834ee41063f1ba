package com.evlevio.smarthome.viewer.api;

import androidx.annotation.Keep;

import com.evlevio.smarthome.viewer.bean.config.RingFileBn;
import com.evlevio.smarthome.viewer.callback.IGetSoundListCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.IUploadFileCallback;

import java.util.List;

/**
 * 声音列表相关接口
 */
@Keep
public interface IZJViewerSound {
    /**
     * 上传声音文件
     *
     * @param file        声音文件路径
     * @param _ossFileUrl 如果是更新声音， 传原声音url 添加是传空字符串
     * @param callback
     * @return ITask
     */
    ITask uploadSoundFile(String file, String _ossFileUrl, IUploadFileCallback callback);

    /**
     * 修改声音信息
     *
     * @param ossFileUrl 原声音url
     * @param newName    声音新名字
     * @param callback
     * @return ITask
     */
    ITask modifyCloudSoundInfo(String ossFileUrl, String newName, IResultCallback callback);


    /**
     * 文字转语音
     *
     * @param text
     * @param name
     * @param callback
     * @return ITask
     */
    ITask turnTextToVoice(String text, String name, IGetSoundListCallback callback);

    /**
     * 通知设备下载云端音频
     *
     * @param ossFileUrl
     * @param name
     * @param callback
     * @return ITask
     */
    ITask noticeDevDownloadSound(String ossFileUrl, String name, IResultCallback callback);

    /**
     * 获取云端声音列表
     *
     * @param callback
     * @return ITask
     */
    ITask getCloudSoundList(IGetSoundListCallback callback);

    /**
     * 删除云端声音文件
     *
     * @param beans
     * @param callback
     * @return ITask
     */
    ITask delCloudSoundFile(List<? extends RingFileBn> beans, IResultCallback callback);


}
