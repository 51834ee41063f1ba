/*
 * Checks each decode timestamp in milliseconds. If it passes endTimeStamp, which is in seconds,
 * the stream closes; otherwise it goes unsigned to timeStampChangedCallback. Stream type 0 and a
 * stamp of -1 are ignored.
 */
package com.evlevio.smarthome.viewer.ui.gl

import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.VODTypeEnum
import com.hm.utils.HmLogUtils

internal fun YPStreamManager.checkDecodeTimeStamp(timeStamp: Int) {
    if (streamType == 0) {
        return
    }
    if (timeStamp != -1) {
        val secondStamp = timeStamp / 1000
        // A negative endTimeStamp turns off the end check. For example, an end of 10 and a stamp
        // of 11000 give 11 seconds, so playback closes.
        if (endTimeStamp in 0..<secondStamp && playCB != null) {
            playCB?.onPlayState(mStreamId, VODTypeEnum.CLOSE, ErrorEnum.ERR.intValue())
            HmLogUtils.i(TAG, "endTimeStamp check stopStream mStreamId = $mStreamId")
            stopStream()
        } else {
            if (startSpeed && streamType == 1 && !useSoftRender) {
                // In speed mode a stamp is reported only after an earlier positive stamp is stored
                // in lastTimeStamp.
                if (lastTimeStamp > 0 && timeStamp > 0) {
                    timeStampChangedCallback?.onTimeStampChanged(getUnsignedInt(timeStamp))
                }
                lastTimeStamp = timeStamp
            } else {
                timeStampChangedCallback?.onTimeStampChanged(getUnsignedInt(timeStamp))
            }
        }
    }
}
