/*
 * Translates player state reports into media status events on the main thread. Checks run in
 * order: a CLOSE type wins over any error code, and timeout, full and invalid-token codes then map
 * to their own statuses. Any other non-success code, or a TEARDOWN type, becomes PLAY_ERROR.
 */
package com.hm.video.player

import com.evlevio.smarthome.viewer.callback.HMMediaStatus
import com.evlevio.smarthome.viewer.callback.IHMMediaCallback
import com.evlevio.smarthome.viewer.callback.PlayCallback
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.VODTypeEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlayStateCallback(private val mediaCallback: IHMMediaCallback?) : PlayCallback {
    override fun onPlayState(playID: Int, type: VODTypeEnum?, errCode: Int) {
        // Each report starts a new main-thread coroutine, so reports are handled independently of
        // each other.
        CoroutineScope(Dispatchers.Main).launch {
            if (mediaCallback == null) return@launch
            if (type == VODTypeEnum.CLOSE) {
                mediaCallback.onMediaStatus(playID, HMMediaStatus.PLAY_END)
            } else if (errCode == ErrorEnum.TIME_OUT.intValue()) {
                mediaCallback.onMediaStatus(playID, HMMediaStatus.CONNECT_FAIL)
            } else if (errCode == ErrorEnum.ERR_FULL.intValue()) {
                mediaCallback.onMediaStatus(playID, HMMediaStatus.EXCEED_LIMIT)
            }else if (errCode == ErrorEnum.TOKEN_INVALID.intValue()) {
                mediaCallback.onMediaStatus(playID, HMMediaStatus.TOKEN_INVALID)
            }else{
                // A SUCCESS code with any type other than CLOSE or TEARDOWN sends no status at
                // all.
                if(errCode != ErrorEnum.SUCCESS.intValue()||  type == VODTypeEnum.TEARDOWN){
                    mediaCallback.onMediaStatus(playID, HMMediaStatus.PLAY_ERROR)
                }
            }
        }
    }
}
