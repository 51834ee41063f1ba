package com.evlevio.smarthome.viewer.tools

import com.evlevio.smarthome.viewer.api.HMViewerSdk
import com.hm.bean.DevicePlayerType
import com.hm.bean.PlayerConfig

/**
 * Device abilities read from the device configuration the SDK caches.
 */
object DeviceAbilityTools {

    /**
     * True when the device has more than one camera.
     */
    fun hasMultipleCamera(deviceId: String?): Boolean {
        if (deviceId.isNullOrEmpty()) return false
        return HMViewerSdk.getInstance().newDeviceConfigInstance().getCameraCount(deviceId) > 1
    }

    /**
     * True when the camera at cameraIndex supports 3D positioning (bit value 2 of its ability).
     */
    fun support3DPosition(deviceId: String?, cameraIndex: Int): Boolean {
        if (deviceId.isNullOrEmpty()) return false
        val camera = HMViewerSdk.getInstance().newDeviceConfigInstance().getCameraInfo(deviceId, cameraIndex) ?: return false
        return (camera.support3dpositon and 2) == 2
    }

    /**
     * True when the device can use a 4G network.
     */
    fun is4GDevice(deviceId: String?): Boolean {
        if (deviceId.isNullOrEmpty()) return false
        return HMViewerSdk.getInstance().newDeviceConfigInstance().getDeviceNetWorkInfo(deviceId)?.isSupport4G() ?: false
    }

    /**
     * How the player lays the device out: one view per camera for a multi-camera device, a split
     * screen when the device's app setting turns one on, else a single view.
     */
    fun getPlayerConfig(deviceId: String?): PlayerConfig {
        val did = deviceId ?: ""
        if (did.isEmpty()) return PlayerConfig(did)
        val camCount = HMViewerSdk.getInstance().newDeviceConfigInstance().getCameraCount(did)
        if (camCount > 1) {
            return PlayerConfig(did, camCount, DevicePlayerType.MultiCamera(camCount))
        }
        val splitBean = HMViewerSdk.getInstance().newDeviceConfigInstance().getPeerAppSetting(did)?.screenSplitOrDefault
        if (splitBean != null && splitBean.isOpen) {
            return PlayerConfig(did, 2, DevicePlayerType.FakeTriple(splitBean))
        }
        return PlayerConfig(did)
    }
}
