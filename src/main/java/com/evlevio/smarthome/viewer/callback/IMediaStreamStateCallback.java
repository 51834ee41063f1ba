package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.VODTypeEnum;

/**
 * Reports the state changes of a media stream.
 */
public interface IMediaStreamStateCallback extends IBaseCallback {
  void onSuccess(int streamId, VODTypeEnum vodType, int errorCode);
  void onError(int streamId, VODTypeEnum vodType, int errorCode);
}
