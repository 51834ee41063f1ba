package com.hm.pass.callback;

public interface ISetCheckNetBoolApDeviceListener {
    /**
     * ok 成功
     *   without ssid 无SSID
     *   gain ip fail 获取IP失败
     */
     void onCheckNetBoolApNet(int nRet, String strSSID, String strIP);

}
