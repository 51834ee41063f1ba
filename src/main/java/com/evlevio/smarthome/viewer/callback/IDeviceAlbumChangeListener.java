/*
 * Album change listener whose single method takes a variableId string.
 */
package com.evlevio.smarthome.viewer.callback;

/**
 * 设备album数据变化监听器
 */
public interface IDeviceAlbumChangeListener {

  void update(String variableId);

}
