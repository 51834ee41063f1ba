/*
 * Holds device power fields as plain integers, read through flag checks.
 */
package com.hm.pass.bean

data class PowerInfo(var energyType: Int = 0, var maxCapacity: Int = 0, var supplyShowPowerAbility: Int = 0, var powerLevel: Int = 0, var powersupply: Int = 0) {

    // 是否有电池
    fun hasBattery(): Boolean {
        // Any positive energyType counts as a battery; zero or negative values mean none.
        return energyType > 0
    }

    // 是否有外电属性上报
    fun isPowerSupply(): Boolean {
        // Only the value 1 counts; any other value reads as false.
        return powersupply == 1
    }

    // 是否支持展示电源
    fun isSupportShowPowerAbility(): Boolean {
        return supplyShowPowerAbility == 1
    }
}
