package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.RingFileBn;
import java.util.List;

/**
 * Delivers the sound files and the space left for them.
 */
public interface IGetSoundListCallback extends IBaseCallback {
  void onGetSoundList(int totalSpace, int freeSpace, List<RingFileBn> soundList);
}
