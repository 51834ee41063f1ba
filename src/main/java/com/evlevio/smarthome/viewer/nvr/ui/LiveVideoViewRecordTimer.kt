/*
 * A self-rescheduling runnable that adds one second to a shared millisecond counter and shows it,
 * formatted, in the recording time label. It then posts itself again one second later on the
 * view's handler.
 */
package com.evlevio.smarthome.viewer.nvr.ui

import android.widget.TextView
import com.evlevio.smarthome.viewer.util.BaseDateUtil
import kotlin.jvm.internal.Ref

class LiveVideoViewRecordTimer(
    private val currentSecond: Ref.LongRef,
    private val liveVideoView: LiveVideoView
) : Runnable {
    override fun run() {
        // The counter is a shared reference, so whoever started the timer sees and can reset the
        // same value.
        currentSecond.element += 1000
        val timeStr: String = BaseDateUtil.generateTime(currentSecond.element)
        val multiplexedLiveVideoBinding = liveVideoView.dataBinding
        val videoRecordTimeTV: TextView? = multiplexedLiveVideoBinding?.videoRecordTimeTV
        videoRecordTimeTV?.text = timeStr
        // Keeps repeating until this runnable is removed from the handler.
        liveVideoView.handler.postDelayed(this, 1000)
    }
}
