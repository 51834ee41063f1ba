/*
 * Bundles one charge package with its integer status and remaining day count.
 */
package com.evlevio.smarthome.viewer.bean.config

data class ChargePackageInfo(
    val chargePackage: ChargePackageBean,
    val chargeStatus: Int,
    val remainDayCount: Int
)
