/*
 * Horizontal move hook that passes a float move rate and a reset flag.
 */
package com.evlevio.smarthome.viewer.callback;

public interface OnMergeHorMoveCallback {
  void onXMove(float moveRate, boolean isReset);
}
