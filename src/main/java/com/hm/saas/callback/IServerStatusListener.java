/*
 * Receives the new ServerStatusEnum and an int timestamp when the server status changes.
 */
package com.hm.saas.callback;

import com.evlevio.smarthome.viewer.callback.IBaseListener;
import com.hm.saas.constant.ServerStatusEnum;

public interface IServerStatusListener extends IBaseListener {
    void onServerStatusChange(ServerStatusEnum status, int timestamp);
}
