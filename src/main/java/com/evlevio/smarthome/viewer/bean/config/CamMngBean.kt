/*
 * Groups a camera count and work type with a mutable camera list.
 */
package com.evlevio.smarthome.viewer.bean.config

data class CamMngBean (
    val cameraCount: Int = 0,
    val  cameraWorkType: Int = 0,
    val  cameraList: MutableList<CameraBean> = mutableListOf<CameraBean>()

)
