/*
 * Turns a press into counted callbacks to action. Touching down starts a repeating timer, and each
 * tick passes a rising count to action on the main thread. Lifting before any tick sends 0, so
 * callers can tell a tap from a hold.
 */
package com.evlevio.smarthome.viewer.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.util.Consumer
import com.hm.utils.startTimer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LongPressImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    var action: Consumer<Int>? = null
    /**
     * Counts the ticks in the current press, and stopTimer resets it to 0, so a value above 0 at
     * release means the press became a hold.
     */
    private var timerRunCount = 0
    private var timerJob: Job? = null
    private val repeatMills = 1000L

    var canTouch = true

    private fun startTimer() {
        stopTimer()
        timerJob =
            CoroutineScope(Dispatchers.Default).startTimer(800L, repeatMills) {
                // Count each repeat tick and report it on the main thread
                CoroutineScope(Dispatchers.Main).launch {
                    action?.accept(++timerRunCount)
                }
            }
    }

    private fun stopTimer() {
        timerJob?.cancel()
        timerRunCount = 0
    }

    /**
     * Lowers the count by one but never below 0, so a caller can ignore a tick; with the count at
     * 3, this gives 2 and the next tick reports 3 again.
     */
    fun noValid() {
        if (timerRunCount == 0) {
            return
        }
        --timerRunCount
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning false leaves the event unconsumed, so no timer starts while touching is
        // disabled.
        if (!canTouch) {
            return false
        }
        when (event!!.action and (MotionEvent.ACTION_MASK)) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val runCount = timerRunCount
                stopTimer()

                // Only a release with no ticks reports anything, and because stopTimer has already
                // reset the count, it always sends 0.
                if (runCount == 0) {
                    action?.accept(timerRunCount)
                }
                return true
            }
            MotionEvent.ACTION_DOWN -> {
                startTimer()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
