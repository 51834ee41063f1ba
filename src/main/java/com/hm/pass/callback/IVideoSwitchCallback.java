/*
 * Success callback giving a stream type and video format type as ints.
 */
package com.hm.pass.callback;

public interface IVideoSwitchCallback {
    void onSuccess(int nStreamType, int nVideoFormatType);
}
