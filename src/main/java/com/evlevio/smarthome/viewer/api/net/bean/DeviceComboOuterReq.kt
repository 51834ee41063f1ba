/*
 * Wraps a DeviceComboReq in a single BODY field, forming the outer request envelope.
 */
package com.evlevio.smarthome.viewer.api.net.bean

data class DeviceComboOuterReq(
    val BODY: DeviceComboReq
)
