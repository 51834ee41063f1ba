/*
 * Receives the NetUnitBean entries as a List on success.
 */
package com.hm.saas.callback;

import com.evlevio.smarthome.viewer.callback.IBaseCallback;
import com.hm.saas.bean.NetUnitBean;

import java.util.List;

public interface IGetNetUnitListListener extends IBaseCallback {
    void onSuccess(List<NetUnitBean> list);
}
