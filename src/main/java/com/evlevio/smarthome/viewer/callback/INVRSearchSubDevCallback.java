/*
 * NVR search callback on top of IBaseCallback that returns the found NvrSubDevInfoBean entries on
 * success.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean;

import java.util.List;

public interface INVRSearchSubDevCallback extends IBaseCallback {
  void onSuccess(List<NvrSubDevInfoBean> subDevInfoBeans);
}
