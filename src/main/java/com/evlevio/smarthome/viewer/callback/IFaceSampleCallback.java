/*
 * Receives the list of face samples on success; failures come through the inherited onError.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.FaceSampleBean;
import java.util.List;

/**
 * Delivers the face samples.
 */
public interface IFaceSampleCallback extends IBaseCallback {
  void onSuccess(List<FaceSampleBean> faceSamples);
}
