package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.VODTypeEnum;

/**
 * 媒体流状态回调接口
 */
public interface IMediaStreamStateListener {

  /**
   * 当前是否是2路流播放
   */
  void setTwoVideoVisible();

  //媒体流状态的改变
  void onMediaStreamState(int state, VODTypeEnum type);

}
