/*
 * Readiness hook that receives a YHardDecoder and returns a boolean.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.ui.optimize.YHardDecoder;

public interface OnHardDecodeBeReadyCallback {

  public boolean hardDecodeBeReady(YHardDecoder decoder);
}
