/*
 * Carries the nullable Language and DID values nested under DeviceComboOuterReq.BODY.
 */
package com.evlevio.smarthome.viewer.api.net.bean

data class DeviceComboReq(
    val Language: String?,
    val DID: String?
)
