/*
 * Album callback on top of IBaseCallback that hands back a list of AIAlbumVideoBean entries.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.AIAlbumVideoBean;

import java.util.List;

public interface IGetAlbumVideoListCallback extends IBaseCallback {
  void getAlbumVideoList(List<AIAlbumVideoBean> albumVideos);
}
