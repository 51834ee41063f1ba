/*
 * Receives the AI groups as one list on success, otherwise an error code through onError.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.AIGroupBean;
import java.util.List;

/**
 * Delivers the AI groups.
 */
public interface IGetAIGroupListCallback extends IBaseCallback {
  void onSuccess(List<AIGroupBean> groups);
}
