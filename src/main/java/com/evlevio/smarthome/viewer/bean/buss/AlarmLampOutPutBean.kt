/*
 * Extends BaseOutPutParams with one string field, so it can be used wherever base output
 * parameters are expected.
 */
package com.evlevio.smarthome.viewer.bean.buss

data class AlarmLampOutPutBean(
    // 警戒灯闪烁时长
    var Duration: String = "10"
) : BaseOutPutParams()
