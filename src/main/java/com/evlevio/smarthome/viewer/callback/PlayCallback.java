/*
 * Playback state hook that passes an int state, a VODTypeEnum and an int play id.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.VODTypeEnum;

public interface PlayCallback {

  public void onPlayState(int state, VODTypeEnum type, int playId);

}
