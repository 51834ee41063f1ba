/*
 * Holds a device's work-mode settings, its ability bit sets and its energy modes, and decides from
 * the awake ability bits whether the device can be woken locally or remotely.
 */
package com.hm.pass.bean

import com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum

data class WorkModeInfo(
    var uiAwakeAbility: Int = 0, //唤醒模式能力集，详见AwakeAbilityEnum
    var uiSwitchAbility: Int = 0, //模式切换能力集
    var uiAOVAbility: Int = 0, //AOV能力集
    var uiCurModelId: Int = 0, //当前省电模式
    var uiWorkType: Int = 0, //工作模式类型
    var uiSleepWaitTime: Int = 0, //倒计时总时长
    var energyModeList: MutableList<EnergyMode> = ArrayList()
) {

    val awakeAbility: AwakeAbilityEnum
        get() = AwakeAbilityEnum.valueOfInt(uiAwakeAbility)

    /**
     * Returns false only when neither the LOCAL_AWAKE nor the REMOTE_AWAKE bits are fully set in
     * uiAwakeAbility, so either one alone is enough for true.
     */
    fun supportAwake(): Boolean {
        //不支持唤醒
        if((uiAwakeAbility and AwakeAbilityEnum.LOCAL_AWAKE.intValue()) != AwakeAbilityEnum.LOCAL_AWAKE.intValue() && (uiAwakeAbility and AwakeAbilityEnum.REMOTE_AWAKE.intValue()) != AwakeAbilityEnum.REMOTE_AWAKE.intValue()) {
            return false
        }
        return true
    }
}
