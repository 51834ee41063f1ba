/*
 * Alert settings whose event list is filled on first read with the SDK-reported algorithm events
 * 100000 and 100001 for a device.
 */
package com.hm.bean

import android.text.TextUtils
import com.hm.HmSdk

data class AlertConf(
    var Events: MutableList<AlbumEventInfo> = mutableListOf(),
    var OpenFlag: String = "1"
) {

    fun getEventList(deviceId:String): List<AlbumEventInfo> {
        // Only an empty list is filled, so later calls reuse it; a blank id or a null lookup
        // leaves it empty, so the next call tries again.
        if (Events.size == 0) {
            if (!TextUtils.isEmpty(deviceId)) {
                val bean =
                    HmSdk.sdkInstance.newPolicyInstance().getAlgorithmEvents(deviceId)
                bean?.eventIdList?.forEach {
                    if (it.eventId == 100000 || it.eventId == 100001) {
                        Events.add(
                            AlbumEventInfo(
                                it.eventId.toString()
                            )
                        )
                    }
                }
            }
        }
        return Events
    }
}
