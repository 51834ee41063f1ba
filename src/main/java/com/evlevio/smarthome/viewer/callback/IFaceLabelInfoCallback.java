/*
 * Single-label variant of the face label callback; failures arrive through the inherited onError.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.FaceLabelBean;

/**
 * Delivers one face label.
 */
public interface IFaceLabelInfoCallback extends IBaseCallback {
  void onSuccess(FaceLabelBean faceLabel);
}
