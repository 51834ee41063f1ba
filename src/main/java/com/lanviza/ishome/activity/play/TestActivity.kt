/*
 * Shows two MSPlayerView live players side by side, each half the screen width, and lets
 * videoBackIv toggle the first one between portrait and landscape full screen. initViews builds
 * both views, then opens a stream on each with its own callbacks and starts real-time play. A
 * click requests the opposite orientation. When onConfigurationChanged runs, it stores the new
 * orientation and calls applyOrientation. That method resizes the first player's container,
 * toggles full-screen window flags and switches the player's screen mode. Both players are
 * destroyed in onDestroy.
 */
package com.lanviza.ishome.activity.play

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.evlevio.smarthome.viewer.callback.FirstVideoFrameShowCallback
import com.evlevio.smarthome.viewer.callback.PlayCallback
import com.evlevio.smarthome.viewer.callback.StreamChannelCreatedCallback
import com.evlevio.smarthome.viewer.callback.TalkVolumeCallback
import com.evlevio.smarthome.viewer.constant.VODTypeEnum
import com.hm.video.player.MSPlayerView
import com.hm.video.player.renderer.MSScreenMode
import com.lanviza.ishome.activity.BaseActivity
import com.lanviza.ishome.util.DensityUtil
import app.binding.TestBinding

class TestActivity : BaseActivity<TestBinding>() {
    private var fullscreen = false
    private var player: MSPlayerView? = null
    private var secondPlayer: MSPlayerView? = null

    /**
     * Last orientation seen by onConfigurationChanged, starting as portrait; the click reads it to
     * pick the opposite orientation.
     */
    private var orientationStatus = Configuration.ORIENTATION_PORTRAIT
    /**
     * Container width saved the first time landscape is applied and restored on portrait. While it
     * is null, portrait keeps the current width.
     */
    private var portraitWidth: Int? = null

    override fun createBinding(layoutInflater: LayoutInflater): TestBinding {
        return TestBinding.inflate(layoutInflater)
    }

    /**
     * Each player must be built before initStream. It gets the same string it was constructed
     * with, and DOUBLE_SCREEN then overrides the SINGLE_SCREEN set in its init method.
     */
    override fun initViews() {
        initPlayer()
        initSecondPlayer()
        player?.initStream(
            "12000101011de734",
            StreamChannelCreatedListener(),
            FirstVideoFrameShowListener(),
            PlayStateListener()
        )
        player?.setVideoMode(MSScreenMode.DOUBLE_SCREEN)
        player?.startRealTimeStream(
            0,
            TalkVolumeListener()
        )

        secondPlayer?.initStream(
            "12000101412043cd",
            SecondStreamChannelCreatedListener(),
            SecondFirstVideoFrameShowListener(),
            SecondPlayStateListener()
        )
        secondPlayer?.setVideoMode(MSScreenMode.DOUBLE_SCREEN)
        secondPlayer?.startRealTimeStream(
            0,
            SecondTalkVolumeListener()
        )
    }

    override fun initData2() {
        binding.videoBackIv.setOnClickListener {
            fullscreen = !fullscreen
            // The target depends on orientationStatus, so two taps before any configuration change
            // both request the same orientation.
            requestedOrientation =
                if (orientationStatus == Configuration.ORIENTATION_PORTRAIT) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

            // The lambda reads the field when it runs 50 ms later, not at click time, so it sees
            // any value stored by onConfigurationChanged in between.
            binding.videoBackIv.postDelayed(Runnable { applyOrientation(orientationStatus) }, 50)
        }
    }

    /**
     * Any existing player is detached from its parent and destroyed first, so repeated calls leave
     * one view in videoRenderRoot. Width is integer half the screen, e.g. 1081 px gives 540.
     */
    private fun initPlayer() {
        if (player != null) {
            val parent = player!!.parent as ViewGroup?
            if (parent != null) {
                parent.removeView(player)
            }

            player?.destroy()
            player = null
        }
        player = MSPlayerView(this, null, 0, "12000101011de734")
        val params = ViewGroup.LayoutParams(
            DensityUtil.getScreenWidth(this) / 2,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        player?.setLayoutParams(params)
        binding.videoRenderRoot.addView(player)
        // Only the first player reports its bitrate.
        player?.setVideoRateListener { aLong: Long -> this.showBitrate(aLong) }
        player?.setVideoMode(MSScreenMode.SINGLE_SCREEN)
    }

    /**
     * Same teardown-then-create steps as initPlayer, but into videoRenderRoot2 and without a
     * bitrate listener.
     */
    private fun initSecondPlayer() {
        if (secondPlayer != null) {
            val parent = secondPlayer!!.parent as ViewGroup?
            if (parent != null) {
                parent.removeView(secondPlayer)
            }

            secondPlayer?.destroy()
            secondPlayer = null
        }
        secondPlayer = MSPlayerView(this, null, 0, "12000101412043cd")
        val params = ViewGroup.LayoutParams(
            DensityUtil.getScreenWidth(this) / 2,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        secondPlayer?.setLayoutParams(params)
        binding.videoRenderRoot2.addView(secondPlayer)
        secondPlayer?.setVideoMode(MSScreenMode.SINGLE_SCREEN)
    }

    private fun showBitrate(bitrate: Long) {
        // Long division drops the fraction, e.g. 5000 gives "4kb/s".
        val show = String.format("%skb/s", (bitrate / 1024).toString())
    }

    /**
     * The parameter shadows the field: the log prints the field while the branch uses the
     * argument. Only the first player's container and mode change, and the second player is left
     * as it is.
     */
    fun applyOrientation(orientationStatus: Int) {
        Log.e(
            "info",
            "============================orientationStatus videoBackIv ${this.orientationStatus}"
        )
        player?.orientationChanged(orientationStatus)
        if (orientationStatus == Configuration.ORIENTATION_PORTRAIT) {
            //切换成竖屏
            showSystemUi(this.window)
            var params = binding.videoRenderRoot.getLayoutParams() as ConstraintLayout.LayoutParams
            // Fixed pixel height in portrait; the width is restored only if landscape saved one.
            params.height = 609
            portraitWidth?.let { params.width = it }
            binding.videoRenderRoot.setLayoutParams(params)
            player?.setVideoMode(MSScreenMode.DOUBLE_SCREEN)
        } else {
            //切换成横屏
            hideSystemUi(this.window)
            var params  = binding.videoRenderRoot.getLayoutParams()
            // Saved only once, so later landscape passes keep the first portrait width.
            if (portraitWidth == null) portraitWidth = params.width
            params.width  =  ViewGroup.LayoutParams.MATCH_PARENT
            params.height  =  ViewGroup.LayoutParams.MATCH_PARENT
            binding.videoRenderRoot.setLayoutParams(params)
            player?.setVideoMode(MSScreenMode.LAND_SINGLE_SCREEN)
        }
    }

    /**
     * FLAG_FULLSCREEN is set both through the attributes and through setFlags, and
     * FLAG_LAYOUT_NO_LIMITS lets the window extend outside the screen.
     */
    fun hideSystemUi(window: Window) {
        val attrs = window.attributes
        attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
        window.attributes = attrs
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    /**
     * Undoes hideSystemUi by masking FLAG_FULLSCREEN out of the attributes and clearing
     * FLAG_LAYOUT_NO_LIMITS.
     */
    fun showSystemUi(window: Window) {
        val attrs = window.attributes
        attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
        window.attributes = attrs
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any orientation other than portrait, including undefined, is treated as landscape.
        orientationStatus =
            if (this.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) Configuration.ORIENTATION_LANDSCAPE else Configuration.ORIENTATION_PORTRAIT
        Log.e(
            "info",
            "============================orientationStatus $orientationStatus"
        )
        applyOrientation(orientationStatus)
    }

    /**
     * Each player is destroyed and its field nulled before super.onDestroy runs.
     */
    override fun onDestroy() {
        player?.destroy()
        player = null
        secondPlayer?.destroy()
        secondPlayer = null
        super.onDestroy()
    }

    /**
     * Every callback class below has an empty body, so stream-created, first-frame, play-state and
     * talk-volume events from either player are received and ignored.
     */
    class StreamChannelCreatedListener : StreamChannelCreatedCallback {
        override fun onStreamChannelCreated() {
        }
    }

    class FirstVideoFrameShowListener : FirstVideoFrameShowCallback {
        override fun onFirstVideoFrameShow() {
        }
    }

    class PlayStateListener : PlayCallback {
        override fun onPlayState(state: Int, type: VODTypeEnum, position: Int) {
        }
    }

    class TalkVolumeListener : TalkVolumeCallback {
        override fun onProgressChange(index: Int) {
        }
    }

    class SecondStreamChannelCreatedListener : StreamChannelCreatedCallback {
        override fun onStreamChannelCreated() {
        }
    }

    class SecondFirstVideoFrameShowListener : FirstVideoFrameShowCallback {
        override fun onFirstVideoFrameShow() {
        }
    }

    class SecondPlayStateListener : PlayCallback {
        override fun onPlayState(state: Int, type: VODTypeEnum, position: Int) {
        }
    }

    class SecondTalkVolumeListener : TalkVolumeCallback {
        override fun onProgressChange(index: Int) {
        }
    }
}
