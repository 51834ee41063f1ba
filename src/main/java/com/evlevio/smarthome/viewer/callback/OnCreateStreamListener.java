/*
 * Stream-creation listener that receives a single int result code.
 */
package com.evlevio.smarthome.viewer.callback;

public interface OnCreateStreamListener {
  public void onCreateStream(int result);
}
