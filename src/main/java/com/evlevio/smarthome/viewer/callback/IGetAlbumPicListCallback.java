/*
 * Album callback on top of IBaseCallback that hands back a list of AIAlbumPicBean entries.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.AIAlbumPicBean;

import java.util.List;

public interface IGetAlbumPicListCallback extends IBaseCallback {
  void getAlbumPicList(List<AIAlbumPicBean> albumPics);
}
