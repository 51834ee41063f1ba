package com.evlevio.smarthome.viewer.callback;

/**
 * Asks the render view to switch the lens.
 */
public interface LensSwitchCallback {
  void startSwitch(int instantly);
}
