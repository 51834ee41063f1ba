/*
 * Wraps a mutable list of scan-rate entries, where add appends to the end and keeps duplicates.
 */
package com.evlevio.smarthome.viewer.bean.config

data class CameraScanRateBList(
    var CamList : MutableList<CameraScanRateBean> = mutableListOf()
) {

    fun add(rateBean: CameraScanRateBean) {
        CamList.add(rateBean)
    }

}
