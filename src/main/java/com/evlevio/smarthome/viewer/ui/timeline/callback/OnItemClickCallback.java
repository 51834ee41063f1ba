/*
 * Single-method callback that receives the clicked item of type T.
 */
package com.evlevio.smarthome.viewer.ui.timeline.callback;

public interface OnItemClickCallback<T> {

    void onItemClick(T item );
}
