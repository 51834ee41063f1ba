/*
 * Reports one device's upgrade state and progress percent, defaulting to UNKNOWN and 0.
 */
package com.evlevio.smarthome.viewer.bean

import com.evlevio.smarthome.viewer.constant.UpdateStatusEnum

data class UpGradeStatusBean(
    val deviceId: String = "",
    val updateStatus: UpdateStatusEnum? = UpdateStatusEnum.UNKNOWN,
    val percent: Int = 0,
)
