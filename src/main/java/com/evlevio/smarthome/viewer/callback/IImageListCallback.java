package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.ImageBean;
import java.util.List;

/**
 * Delivers a list of images.
 */
public interface IImageListCallback extends IBaseCallback {
  void onSuccess(List<ImageBean> imageList);
}
