/*
 * Width and height change listener that takes two ints.
 */
package com.evlevio.smarthome.viewer.callback;

public interface OnFormatChangedListener {
  public void onWHChanged(int nWidth, int nHeight);
}
