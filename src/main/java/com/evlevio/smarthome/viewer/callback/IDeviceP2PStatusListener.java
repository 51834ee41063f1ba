package com.evlevio.smarthome.viewer.callback;

/**
 * 设备p2p事件监听
 */
public interface IDeviceP2PStatusListener {

  //is_p2p为true表示p2p连接成功，false表示p2p已和云端矫正通道断开
  //onLine = 1为有设备上线，0为设备离线
  void onP2PStatus(String did, boolean is_p2p, int onLine);
}
