/*
 * NVR bind callback on top of IBaseCallback that returns a list of NvrChannelPairBean results on
 * success.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.NvrChannelPairBean;

import java.util.List;

public interface INVRBindSubDevCallback extends IBaseCallback {
  void onSuccess(List<NvrChannelPairBean> channelPairBeans);
}
