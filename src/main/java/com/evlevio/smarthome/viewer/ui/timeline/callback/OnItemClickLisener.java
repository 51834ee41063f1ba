/*
 * Callback that receives a clicked item with its position, plus a window-finish signal.
 */
package com.evlevio.smarthome.viewer.ui.timeline.callback;

public interface OnItemClickLisener <T>{
    void onItemClick(T bean, int position );

    void onFinishWindow();
}
