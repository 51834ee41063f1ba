/*
 * Decoder hooks: a boolean-returning readiness check given an MSHardDecoder, plus a notice when
 * width and height change.
 */
package com.evlevio.smarthome.viewer.callback;

import com.hm.video.player.decode.MSHardDecoder;

public interface OnDecodeCallback {

  public boolean hardDecodeBeReady(MSHardDecoder decoder);

  public void onWHChanged(int nWidth, int nHeight);
}
