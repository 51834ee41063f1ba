package com.evlevio.smarthome.viewer.callback;

/**
 * Notified when an MP4 recording ends; the result carries the request id, so each listener checks it.
 */
public interface IRecordMP4Listener extends IBaseListener {
  void onRecordResult(int requestId, String filePath);
}
