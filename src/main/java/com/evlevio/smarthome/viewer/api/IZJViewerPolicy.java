package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;

import java.util.List;

/**
 * Policies of one device.
 */
public interface IZJViewerPolicy {

    /**
     * The device's timer policies; an empty list when it has none.
     */
    List<TimePolicyBean> getTimePolicyInfo();

    ITask setTimerPolicy(TimePolicyBean timePolicy, IResultCallback callback);
}
