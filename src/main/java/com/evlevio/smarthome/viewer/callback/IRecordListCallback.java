/*
 * Callback type: a finished record query hands its list of RecordBean to onSuccess.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.RecordBean;
import java.util.List;

/**
 * Delivers a list of records.
 */
public interface IRecordListCallback extends IBaseCallback {
  void onSuccess(List<RecordBean> recordList);
}
