/*
 * Holds charge packages plus auto-pay, day-expiry and event-expiry flags, defaulting to zero.
 */
package com.evlevio.smarthome.viewer.bean.config

data class ChargePackageInfoV2(
    val autoPayFlag: Int = 0,
    val dayExpireFlag: Int = 0,
    val eventExpireFlag: Int = 0,
    val chargePackageList: List<ChargePackageBean> = ArrayList()
)
