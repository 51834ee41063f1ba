/*
 * Holds a device's network abilities and current connection state, including SIM slot counts and a
 * list of SIM entries; isSupport4G reads one bit of the ability mask.
 */
package com.hm.pass.bean

import com.evlevio.smarthome.viewer.bean.config.SimBean

data class DevNetInfo(
    var wifiAbility: Int = 0,
    var netAccessAbility: Int = 0,// 设备网络接入支持能力，每一位表示一个接口方式
    var dualFrequency: Int = 0,
    var apPassWdAbility: Int = 0,
    var simSlotCnt: Int = 0,// SIM卡槽个数
    var simWorkMode: Int = 0,
    var macAddress: String = "",// 设备的MAC地址
    var wifiSSID: String = "",// WIFI SSID
    var sigStrength: Int = 0,// 信号强度
    var netAccessType: Int = 0,// 当前设备的网络接入方式
    var apHasPassWd: Int = 0,// 当前WIFI的密码设置状态
    var promptSetFlag: Int = 0,
    var devIMEI: String = "",// 设备IMEI
    var userSlotId: Int = 0,

    var workSimSlotId: Int = 0,
    var simList: List<SimBean> = ArrayList()
) {
    // 是否支持4G
    fun isSupport4G(): Boolean {
        // Tests only bit 3 (mask 8), so 12 and 8 gives 8 and returns true, while 7 and 8 gives 0
        // and returns false.
        return (netAccessAbility and 8) == 8
    }
}
