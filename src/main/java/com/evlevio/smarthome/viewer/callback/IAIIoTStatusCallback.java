package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.IoTStatusBean;
import java.util.List;

/**
 * Delivers the status of the IoT modules of a device.
 */
public interface IAIIoTStatusCallback extends IBaseCallback {
  void onGetIoTStatus(List<IoTStatusBean> statusList);
}
