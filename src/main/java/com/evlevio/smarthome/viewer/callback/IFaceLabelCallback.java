/*
 * Receives the list of face labels on success, or an error code through the inherited onError.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.FaceLabelBean;
import java.util.List;

/**
 * Delivers the face labels.
 */
public interface IFaceLabelCallback extends IBaseCallback {
  void onSuccess(List<FaceLabelBean> faceLabels);
}
