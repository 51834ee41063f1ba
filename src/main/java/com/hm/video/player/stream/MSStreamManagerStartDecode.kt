/*
 * Handles one decode result for the manager. It passes on a refreshed camera angle when signalled
 * and stops the stream after too many frames without video. For non-zero stream types it stops
 * once the end timestamp is passed, and otherwise forwards the current timestamp.
 */
package com.hm.video.player.stream

import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.VODTypeEnum
import com.hm.HmSdk
import com.hm.utils.HmLogUtils
import com.hm.video.player.decode.DecodeResult

internal class MSStreamManagerStartDecode(
    private val decodeResult: DecodeResult,
    private val manager: MSStreamManager
) {
    fun run() {
        // result code -100 means the camera angle has to be refreshed
        if (decodeResult.resultCode == -100) {
            val streamDesc = HmSdk.sdkInstance.streamInstance
                .getStreamDesc(manager.mStreamId, decodeResult.camId)
            manager.angleChangedCallback?.onAngleChanged(streamDesc.angle)
        }
        val timeStamp = decodeResult.timeStamp
        val noVideoDataCount = decodeResult.noVideoDataCount
        // All four conditions must hold: no SaaS, the count strictly above MAX_NO_VIDEO_COUNT,
        // record streaming not paused, and isFirstShow set.
        if (!manager.useSaas && noVideoDataCount > manager.MAX_NO_VIDEO_COUNT
            && !manager.pauseRecordStreamTag
            && manager.isFirstShow
        ) {
            // let runs even when playCB is null, so the log and stopStream still happen; only the
            // state callback is skipped.
            manager.playCB.let { callback ->
                callback?.onPlayState(
                    manager.mStreamId,
                    VODTypeEnum.UNKNOWN,
                    ErrorEnum.VIDEO_NO_DATA.intValue()
                )
                HmLogUtils.i(
                    manager.TAG,
                    "noVideoDataCount > " + manager.MAX_NO_VIDEO_COUNT + " stopStream mStreamId = " + manager.mStreamId
                )
                manager.stopStream()
            }
        }
        // Stream type 0 returns here and skips the end-time check and timestamp reporting.
        if (manager.streamType == 0) {
            return
        }
        // -1 means the result has no timestamp.
        if (timeStamp != -1) {
            // The timestamp is divided by 1000 before comparing with endTimeStamp, e.g. 5001234
            // becomes 5001.
            val newTimeStamp = timeStamp / 1000
            val endTime = manager.endTimeStamp
            // A negative endTime turns this check off. With endTime 5000, a newTimeStamp of 5001
            // stops the stream but 5000 does not; a null playCB also skips it.
            if (endTime in 0..<newTimeStamp && manager.playCB != null) {
                manager.playCB?.onPlayState(
                    manager.mStreamId,
                    VODTypeEnum.CLOSE,
                    ErrorEnum.ERR.intValue()
                )
                HmLogUtils.i(
                    manager.TAG,
                    "endTimeStamp check stopStream mStreamId = " + manager.mStreamId
                )
                manager.stopStream()
                // Returning here means no timestamp change is reported after the stop.
                return
            }
            // Passes the raw timestamp, not the divided one.
            manager.timeStampChangedCallback?.onTimeStampChanged(manager.getUnsignedInt(timeStamp))
        }
    }
}
