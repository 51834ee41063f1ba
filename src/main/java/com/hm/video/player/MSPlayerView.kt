/*
 * Hosts a scroll view whose inner container holds one GL surface per camera picture, sizes and
 * constrains those surfaces for portrait or landscape screen modes, and forwards stream, talk,
 * record and capture calls to an MSStreamManager. initVideoInfo or initStream loads the
 * PlayerConfig. initData then fixes the camera count, and checkDeviceCamCount creates the
 * surfaces, applies a first screen mode and hands the surface list to the stream manager.
 * originSurfaceList keeps creation order, while changedSurfaceList is a copy that
 * picture-in-picture clicks reorder and that every setVideoMode resets. When layout follows the
 * view's own measured size, layout waits until that size exists, and onSizeChanged posts the
 * refresh.
 */
package com.hm.video.player

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ScrollView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.util.keyIterator

import com.evlevio.smarthome.viewer.R
import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy
import com.evlevio.smarthome.viewer.bean.config.ScreenSplitBean
import com.evlevio.smarthome.viewer.bean.config.StreamBean
import com.evlevio.smarthome.viewer.callback.FirstVideoFrameShowCallback
import com.evlevio.smarthome.viewer.callback.IHMMediaCallback
import com.evlevio.smarthome.viewer.callback.IRecordMP4Listener
import com.evlevio.smarthome.viewer.callback.OnCreateStreamListener
import com.evlevio.smarthome.viewer.callback.PlayCallback
import com.evlevio.smarthome.viewer.callback.StreamChannelCreatedCallback
import com.evlevio.smarthome.viewer.callback.TalkVolumeCallback
import com.evlevio.smarthome.viewer.callback.TimeStampChangedCallback
import com.evlevio.smarthome.viewer.callback.VideoRateLisener
import com.evlevio.smarthome.viewer.databinding.MsPlayerBinding
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.evlevio.smarthome.viewer.ui.gl.GLRenderTypeEnum
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.hm.HmSdk
import com.hm.bean.DevicePlayerType
import com.hm.bean.PlayerConfig
import com.hm.video.player.renderer.InnerVideoBind
import com.hm.video.player.renderer.MSScreenMode
import com.hm.video.player.renderer.OnAngleChangedCallback
import com.hm.video.player.renderer.OnCaptureBitmapCallback
import com.hm.video.player.renderer.OnCaptureBitmapListCallback
import com.hm.video.player.renderer.OnSpecialClickListener
import com.hm.video.player.renderer.swap
import com.hm.video.player.stream.MSStreamManager

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.math.ceil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * mDeviceId may start empty; initStream and initVideoInfo overwrite it, and while it is empty
 * getNormalWideStreamRatio skips the SDK lookup and initVideoInfo stops before building surfaces.
 */
class MSPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private var mDeviceId: String = ""
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Height-to-width limit below which a stream counts as a wide stream: 3840x1080 gives
         * 1080/3840 ≈ 0.28 and qualifies, while 1920x1080 gives 0.56 and does not.
         */
        private const val NORMAL_WIDE_STREAM_HW_RATIO_LIMIT = 0.3f
    }

    private val TAG = "MSPlayerView"
    /**
     * Camera count from the config, raised to at least 1 by initData; checkDeviceCamCount runs
     * only when this value changes, and the supported-mode lists and hideHumanTrack read it.
     */
    private var cameraCount = 0
    private var mPlayerConfig: PlayerConfig? = null
    /**
     * Gates picture-in-picture swaps on click. Every start call clears it, and only the
     * first-frame callback that initStream wraps around the caller's callback sets it back to
     * true.
     */
    private var enablePipSwap = false
    /**
     * Set once initVideoInfo has run initData with a non-empty device id; after that, initStream
     * only refreshes the current layout instead of calling initData.
     */
    private var initVideoInfoCompleted = false

    /**
     * Pixel value of the dp_12 dimension, used as the gap between stacked inner videos and as
     * their right margin inside the host surface.
     */
    private val dp_12 = ApplicationProxy.application.resources.getDimension(R.dimen.dp_12).toInt()
    /**
     * Inflated with attachToRoot false; init adds the root to this view by hand.
     */
    private val mViewBind: MsPlayerBinding = MsPlayerBinding.inflate(
        LayoutInflater.from(context), this@MSPlayerView, false
    )
    /**
     * The binding's root is the scroll view; its height is set explicitly in portrait and may be
     * capped by scrollMaxHeight.
     */
    private val scrollView = mViewBind.root
    /**
     * Container that receives every surface. Surface params are cast to
     * ConstraintLayout.LayoutParams, so the id-based constraints between surfaces resolve here,
     * while its own params are FrameLayout ones because it sits inside the scroll view.
     */
    private val rootView = mViewBind.rootView

    private val streamManager: MSStreamManager = MSStreamManager()

    /**
     * Null until the first setVideoMode, and refreshVideoModeLayout does nothing while it is null.
     * The layout methods may overwrite it with a fallback mode for merge-horizontal devices.
     */
    private var mScreenMode: MSScreenMode? = null

    /**
     * Surfaces in creation order. Capture results, soft zoom and supportZoom all address surfaces
     * by their position in this list.
     */
    private val originSurfaceList: MutableList<SingleGLSurfaceViewV2> = mutableListOf()
    /**
     * Working order used for layout after swaps. setVideoMode and changeScreenPortraitMode refill
     * it from originSurfaceList, so any swap lasts only until the next mode change.
     */
    private val changedSurfaceList: MutableList<SingleGLSurfaceViewV2> = mutableListOf()

    /**
     * Width/height ratio for each surface whose camera reports a wide stream. A surface without an
     * entry is sized as 16:9, and one with an entry gets a height of width divided by the ratio
     * and FIT_XY rendering in the inner and single landscape layouts.
     */
    private val normalWideStreamRatioMap = linkedMapOf<SingleGLSurfaceViewV2, Float>()

    /**
     * Set from resources at construction and changed only by orientationChanged, which does not
     * relayout by itself.
     */
    private var currOrientation = this.resources.configuration.orientation

    /**
     * Looked up from the application on each access; the landscape size getters read the real
     * display metrics through it.
     */
    private val windowManager: WindowManager
        get() = ApplicationProxy.application.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    private var rootClickListener: Runnable? = null
    /**
     * Visibility applied to inner surfaces both by innerVideoLayout and immediately by
     * setInnerVideoVisibility.
     */
    private var showInnerVideo = true
    /**
     * When true, the single-screen layouts hide every surface after the first instead of placing
     * them as inner videos.
     */
    private var hideHumanTrack = false

    /**
     * 布局是否以当前View自身的measuredWidth、measuredHeight为准，默认false
     */
    private var useMeasuredSizeForLayout = false

    init {
        // The scroll view is the only direct child of this FrameLayout; all surfaces live under
        // rootView inside it.
        addView(scrollView)

        // Clicks on the container and normal clicks on surfaces both end up in the same
        // rootClickListener.
        rootView.setOnClickListener {
            rootClickListener?.run()
        }
    }

    /**
     * -1 means no cap. setMaxHeightForScroll stores a positive cap only in portrait, and
     * portraitVideoModeLayout limits the scroll view's height to it.
     */
    private var scrollMaxHeight = -1

    /**
     * Starting a playback stream clears enablePipSwap; nothing on this path sets it again, so
     * inner-video swaps stay disabled until a later initStream shows its first frame.
     */
    fun startCloudOrCardStream(
        startTime: String,
        endTime: String,
        callback: TimeStampChangedCallback?,
        listener: OnCreateStreamListener? = null
    ) {
        enablePipSwap = false
        streamManager.startCloudOrCardStream(startTime, endTime, callback, listener)
    }

    /**
     * Same as the four-argument version with an empty end time.
     */
    fun startCloudOrCardStream(
        startTime: String,
        callback: TimeStampChangedCallback?,
        listener: OnCreateStreamListener? = null
    ) = startCloudOrCardStream(startTime, "", callback, listener)

    /**
     * Clears enablePipSwap like the other start calls before delegating.
     */
    fun startCloudStream(
        startTime: String,
        endTime: String, callback: TimeStampChangedCallback?,
        listener: OnCreateStreamListener? = null
    ) {
        enablePipSwap = false
        streamManager.startCloudStream(startTime, endTime, callback, listener)
    }


    /**
     * Same as the four-argument version with an empty end time.
     */
    fun startCloudStream(
        startTime: String, callback: TimeStampChangedCallback?,
        listener: OnCreateStreamListener? = null
    ) = startCloudStream(startTime, "", callback, listener)


    /**
     * Clears enablePipSwap, then delegates the start and end times to the stream manager
     * unchanged.
     */
    fun startRecordStream(
        startTime: String,
        endTime: String,
        callback: TimeStampChangedCallback?,
        listener: OnCreateStreamListener? = null
    ) {
        enablePipSwap = false
        streamManager.startRecordStream(startTime, endTime, callback, listener)
    }

    /**
     * Same as the four-argument version with an empty end time.
     */
    fun startRecordStream(
        startTime: String, callback: TimeStampChangedCallback?,
        listener: OnCreateStreamListener? = null
    ) = startRecordStream(startTime, "", callback, listener)


    /**
     * Passes the link-speed flag and scale straight to the stream manager.
     */
    fun startStreamPlayScale(isLinkSpeed: Boolean, scale: Double) {
        streamManager.startStreamPlayScale(isLinkSpeed, scale)
    }

    /**
     * Same call with isLinkSpeed fixed to false.
     */
    fun startStreamPlayScale(scale: Double) {
        streamManager.startStreamPlayScale(false, scale)
    }

    /**
     * Same as the full overload with useNewLayoutSize false, so layout follows screen or display
     * size.
     */
    fun initStream(
        deviceId: String,
        timeout: Long,
        bufferTime: Int,
        channelCallback: StreamChannelCreatedCallback?,
        callback: FirstVideoFrameShowCallback?,
        playCallback: PlayCallback?
    ) {
        initStream(
            deviceId,
            timeout,
            bufferTime,
            channelCallback,
            callback,
            playCallback,
            false
        )
    }

    /**
     * Uses the defaults 15_000 for the timeout and 40 for the buffer time.
     */
    fun initStream(
        deviceId: String,
        channelCallback: StreamChannelCreatedCallback?,
        callback: FirstVideoFrameShowCallback?,
        playCallback: PlayCallback?
    ) = initStream(deviceId, 15_000, 40, channelCallback, callback, playCallback)

    /**
     * Same defaults as above, but lets the caller choose measured-size layout.
     */
    fun initStream(
        deviceId: String,
        channelCallback: StreamChannelCreatedCallback?,
        callback: FirstVideoFrameShowCallback?,
        playCallback: PlayCallback?,
        useNewLayoutSize: Boolean
    ) = initStream(
        deviceId,
        15_000,
        40,
        channelCallback,
        callback,
        playCallback,
        useNewLayoutSize
    )

    /**
     * Order matters. The layout-size mode is applied first, then the device id is stored and swaps
     * are disabled. Next, surfaces are built by initData, or the existing layout is refreshed when
     * initVideoInfo already built them. Last, the stream starts with a first-frame callback that
     * re-enables swaps before notifying the caller.
     */
    fun initStream(
        deviceId: String,
        timeout: Long,
        bufferTime: Int,
        channelCallback: StreamChannelCreatedCallback?,
        callback: FirstVideoFrameShowCallback?,
        playCallback: PlayCallback?,
        useNewLayoutSize: Boolean
    ) {
        // May relayout immediately with the existing surfaces, because mDeviceId has not changed
        // yet at this point.
        setUseMeasuredSizeForLayout(useNewLayoutSize)
        mDeviceId = deviceId
        enablePipSwap = false
        // initData loads the config only when none is stored, and runs checkDeviceCamCount only
        // when the camera count differs from the stored one.
        if (!initVideoInfoCompleted) {
            initData()
        } else {
            refreshVideoModeLayout()
        }

        // The caller's first-frame callback is wrapped so that enablePipSwap turns true before the
        // caller hears about the first frame.
        streamManager.initStream(deviceId, timeout, bufferTime, channelCallback, object : FirstVideoFrameShowCallback {
            override fun onFirstVideoFrameShow() {
                enablePipSwap = true
                callback?.onFirstVideoFrameShow()
            }
        }, playCallback)
    }

    /**
     * Media-callback variant with useNewLayoutSize false.
     */
    fun initStream(
        deviceId: String,
        timeout: Long,
        bufferTime: Int,
        mediaCallback: IHMMediaCallback?
    ) {
        initStream(
            deviceId,
            timeout,
            bufferTime,
            mediaCallback,
            false
        )
    }

    /**
     * Same sequence as the callback-based overload; the single media callback is wrapped for the
     * channel, first-frame and play-state hooks the stream manager expects.
     */
    fun initStream(
        deviceId: String,
        timeout: Long,
        bufferTime: Int,
        mediaCallback: IHMMediaCallback?,
        useNewLayoutSize: Boolean
    ) {
        setUseMeasuredSizeForLayout(useNewLayoutSize)
        mDeviceId = deviceId
        enablePipSwap = false
        if (!initVideoInfoCompleted) {
            initData()
        } else {
            refreshVideoModeLayout()
        }

        streamManager.initStream(
            deviceId,
            timeout,
            bufferTime,
            InitStreamChannelCallback(mediaCallback),
            object : FirstVideoFrameShowCallback {
                // Enables inner-video swapping first, then forwards the first frame to the media
                // callback.
                override fun onFirstVideoFrameShow() {
                    enablePipSwap = true
                    mediaCallback?.onFirstVideoFrameShow()
                }
            },
            PlayStateCallback(mediaCallback)
        )
    }

    /**
     * Uses the defaults 15_000 and 40 with the media callback.
     */
    fun initStream(deviceId: String, mediaCallBack: IHMMediaCallback) =
        initStream(deviceId, 15_000, 40, mediaCallBack)

    /**
     * Same defaults, with a choice of measured-size layout.
     */
    fun initStream(
        deviceId: String,
        mediaCallBack: IHMMediaCallback,
        useNewLayoutSize: Boolean
    ) = initStream(deviceId, 15_000, 40, mediaCallBack, useNewLayoutSize)

    /**
     * Turns the renderer's capture callback into a suspending call that resumes with the bitmap,
     * which may be null. If the renderer never calls back, it stays suspended until cancelled,
     * which is why captureVideoImagesKT wraps it in a timeout.
     */
    private suspend fun captureVideoImage(v: SingleGLSurfaceViewV2) =
        suspendCancellableCoroutine<Bitmap?> { con ->
            v.mRender.captureBitmap(object : OnCaptureBitmapCallback {
                override fun captureBitmap(bitmap: Bitmap?) {
                    con.resume(bitmap)
                }
            })
        }

    /**
     * 重置竖屏模式，首个画面铺满整个区域
     */
    private fun changeScreenPortraitMode() {
        // The scroll view fills this view, and the container matches its width while wrapping its
        // height. Only the first original surface is then stretched to fill the container with
        // FIT_AUTO_HEIGHT; the other surfaces keep whatever params and visibility they had.
        scrollView.layoutParams = scrollView.layoutParams.apply {
            width = FrameLayout.LayoutParams.MATCH_PARENT
            height = FrameLayout.LayoutParams.MATCH_PARENT
        }
        rootView.layoutParams = (rootView.layoutParams as FrameLayout.LayoutParams).apply {
            width = LayoutParams.MATCH_PARENT
            height = LayoutParams.WRAP_CONTENT
        }
        // Discards any swap order so that clicks start again from creation order.
        changedSurfaceList.clear()
        changedSurfaceList.addAll(originSurfaceList)
        if (originSurfaceList.isNotEmpty()) {
            with(originSurfaceList[0]) {
                val id = this.id
                // Each layout path calls restoreVideoLayout before writing new params and
                // saveVideoModeLayout after, so the surface records the placement it was given.
                restoreVideoLayout()
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Clears the constraints of the previous mode, which would otherwise still
                    // apply to the reused params object.
                    resetAllAttr(this)
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                visibility = View.VISIBLE
                saveVideoModeLayout(false, 0)
                setRenderType(GLRenderTypeEnum.FIT_AUTO_HEIGHT)
            }
        }
    }

    /**
     * Creates all surfaces for the configured device type. Camera indices are ordered with the
     * main camera first, then every other index below cameraCount in ascending order: with
     * cameraCount 3 and main camera 1 the list is [1, 0, 2].
     */
    private fun checkDeviceCamCount() {
        // Holds the device player type; the when blocks below branch on its subclass.
        val isBinoculars = mPlayerConfig?.devicePlayerType
        val camList = mutableListOf<Int>()

        var mainCamIndex = HmSdk.sdkInstance.newDeviceConfigInstance().getCameraID(mDeviceId, true)

        camList.add(mainCamIndex)
        for (index in 0 until cameraCount) {
            if (index != mainCamIndex) {
                camList.add(index)
            }
        }
        // A merge-horizontal device gets two surfaces on camera 0. The main surface shows a
        // window of the frame as wide as subPercent; dragging the track block on the sub surface
        // moves that window, and moving the window moves the block.
        if (isBinoculars is DevicePlayerType.MergeHorizontal) {
            // Both surfaces read camera 0 with indices 0 and 1 and are flagged as inner video;
            // camList is not used in this branch. The callback receives both surfaces so that each
            // can follow the other.
            val surfaceMain = createAndAddSurfaceView(0, 0, true)
            surfaceMain.setSubMergeHorParam(isBinoculars.subPercent)
            val surfaceSub = createAndAddSurfaceView(0, 1, true)
            surfaceSub.enableSoftZoom(false)
            surfaceSub.setRootMergeHorParam(isBinoculars.ratio, CheckDeviceCamCountCallback(surfaceMain, surfaceSub))
        } else {
            // Counts the surfaces created so far; it picks the view id and is passed to
            // initRender.
            var index = 0
            for (cameraIndex in camList) {
                var support3d = false
                var innerVideo = false
                var zoom = 1f
                var splitBean: ScreenSplitBean? = null

                // Per-type extras: HumanTrack flags the first surface (the main camera) as inner
                // video, MultiCamera asks for 3D position support on the second surface, and
                // FakeTriple makes the second surface an inner video showing split part 0.
                when (isBinoculars) {
                    is DevicePlayerType.HumanTrack -> {
                        if (index == 0) {
                            innerVideo = true
                        }
                    }

                    is DevicePlayerType.MultiCamera -> {
                        if (index == 1) {
                            support3d =
                                DeviceAbilityTools.support3DPosition(mDeviceId, cameraIndex)
                        }
                    }

                    is DevicePlayerType.FakeTriple -> {
                        if (index == 1) {
                            innerVideo = true
                            splitBean = isBinoculars.splitBean
                        }
                    }

                    else -> {}
                }
                createAndAddSurfaceView(
                    cameraIndex, index, innerVideo, zoom, support3d
                ).also {
                    splitBean?.also { bean ->
                        it.setSplitScreen(bean, 0)
                    }
                }
                index++
            }
            // HumanTrack adds one more surface on the main camera with zoom 2, soft zoom disabled
            // and the human-track flag. FakeTriple adds a surface on the second listed camera
            // showing split part 1, so that camera's picture is split across two surfaces.
            when (isBinoculars) {
                is DevicePlayerType.HumanTrack -> {
                    createAndAddSurfaceView(camList[0], index, true, 2f).also {
                        it.enableSoftZoom(false)
                        it.setHumanTrackFlag(true)
                    }
                    index++
                }

                is DevicePlayerType.FakeTriple -> {
                    createAndAddSurfaceView(camList[1], index, true).also {
                        it.setSplitScreen(isBinoculars.splitBean, 1)
                    }
                }

                else -> {}
            }
        }
        // The first mode depends only on the orientation; any other orientation value leaves
        // mScreenMode unset.
        when (currOrientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                setVideoMode(MSScreenMode.SINGLE_SCREEN)
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                setVideoMode(MSScreenMode.LAND_SINGLE_SCREEN)
            }
        }
        // The stream manager receives the surfaces only after they exist and have their first
        // layout.
        streamManager.setSurfaceList(originSurfaceList)
    }

    /**
     * Builds one surface, gives it a view id from its index and an initial size, initializes its
     * renderer, records its wide ratio, and appends it to both originSurfaceList and the
     * container. Example at width 1080: a 3840x1080 camera (ratio ≈ 3.56) starts at 1080x303,
     * while a camera without a wide stream starts at 1080x607.
     */
    private fun createAndAddSurfaceView(
        camId: Int,
        index: Int,
        innerVideo: Boolean,
        zoom: Float = 1f,
        support3D: Boolean = false
    ): SingleGLSurfaceViewV2 {
        val listener = object : OnSpecialClickListener {
            override fun onClickInnerVideo(surfaceView: SingleGLSurfaceViewV2) {
                // Clicks before the first frame of the current initStream are ignored.
                if (!enablePipSwap) return

                // The clicked surface's current position in changedSurfaceList is swapped with the
                // position held by its innerVideoChangeIndex; a surface missing from the list
                // (index -1) is ignored.
                val originSurfaceIndex = surfaceView.innerVideoChangeIndex
                val curSurfaceIndex = changedSurfaceList.indexOf(surfaceView)
                if (curSurfaceIndex > -1) {
                    swapInnerVideo(
                        curSurfaceIndex,
                        originSurfaceIndex
                    )
                }
            }

            override fun onNormalClick() {
                rootClickListener?.run()
            }
        }
        val ratio = getNormalWideStreamRatio(camId)
        val surfaceWidth = porSurfaceWidth
        val surfaceHeight = porSurfaceHeight
        // 常规宽流设备，按其宽高比初始化高度，实现等比例展示画面
        val initHeight = getHeightByRatio(surfaceWidth, surfaceHeight, ratio)
        return SingleGLSurfaceViewV2(
            context, null, innerVideo,
            listener
        ).also {
            val params = ConstraintLayout.LayoutParams(surfaceWidth, initHeight)
            // Constraints refer to surfaces by these ids. Indices 1 to 9 map to surface1 to
            // surface9, and index 0 and any other value map to surface0.
            val id = when (index) {
                1 -> {
                    R.id.surface1
                }

                2 -> {
                    R.id.surface2
                }

                3 -> {
                    R.id.surface3
                }

                4 -> {
                    R.id.surface4
                }

                5 -> {
                    R.id.surface5
                }

                6 -> {
                    R.id.surface6
                }

                7 -> {
                    R.id.surface7
                }

                8 -> {
                    R.id.surface8
                }

                9 -> {
                    R.id.surface9
                }

                else -> {
                    R.id.surface0
                }
            }
            it.id = id
            it.layoutParams = params
            // The id and params are set before initRender, so the renderer starts with the view's
            // final id and its initial size.
            it.initRender(mDeviceId, camId, index, zoom, support3D)

            // Only wide-stream cameras get a map entry. For MultiCamera devices the ratio is also
            // pushed into the renderer, and a renderer with its own aspect ratio is then laid out
            // at 16:9 size rather than at width divided by the ratio.
            if (ratio > 0) {
                normalWideStreamRatioMap[it] = ratio
                if (mPlayerConfig?.devicePlayerType is DevicePlayerType.MultiCamera) {
                    it.mRender.videoAspectRatio = ratio
                }
            }

            // Adding to the list and to the container in the same step keeps the list order equal
            // to the child order.
            originSurfaceList.add(it)
            rootView.addView(it)
        }
    }

    /**
     * Base length for all portrait-style sizes: the layout width in portrait and the layout height
     * otherwise, so landscape inner and initial sizes scale with the short side. The floor of 1
     * keeps derived sizes above zero.
     */
    private val adaptiveWH: Int
        get() {
            val adaptiveWH = when (currOrientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    portraitLayoutWidth
                }

                else -> {
                    landscapeLayoutHeight
                }
            }
            return adaptiveWH.coerceAtLeast(1)
        }

    /**
     * Returns width divided by ratio, at least 1, when a ratio exists; otherwise it returns the
     * given default. With width 1080 and ratio 3.6 the result is 300. Callers use -1f to mean no
     * ratio.
     */
    private fun getHeightByRatio(width: Int, defaultHeight: Int, ratio: Float): Int {
        return if (ratio > 0) {
            (width / ratio).toInt().coerceAtLeast(1)
        } else {
            defaultHeight
        }
    }

    /**
     * Sizes a 16:9 inner video for a landscape host. It takes the host's layout params, falls back
     * to the view's size and then to this view's measured size, and uses a third of the height
     * left after three gaps. Example with a 2400x1080 host and dp_12 of 30: the height is (1080 -
     * 90) / 3 = 330 and the width is 330 / 9 * 16 = 586, well under the 2310 limit.
     */
    private fun getLandscapeInnerVideoSize(v: SingleGLSurfaceViewV2?): Pair<Int, Int> {
        val layoutParams = v?.layoutParams
        val width = (layoutParams?.width ?: v?.width ?: measuredWidth).coerceAtLeast(1)
        val height = (layoutParams?.height ?: v?.height ?: measuredHeight).coerceAtLeast(1)
        val maxWidthWhenInnerVideo = (width - dp_12 * 3).coerceAtLeast(1)

        var innerHeight = ((height - dp_12 * 3) / 3f).toInt().coerceAtLeast(1)
        var innerWidth = (innerHeight / 9f * 16f).toInt().coerceAtLeast(1)

        // When the 16:9 width would not fit beside the gaps, the width is clamped and the height
        // is recomputed from it to keep 16:9.
        if (innerWidth > maxWidthWhenInnerVideo) {
            innerWidth = maxWidthWhenInnerVideo
            innerHeight = (innerWidth / 16f * 9f).toInt().coerceAtLeast(1)
        }

        return innerWidth to innerHeight
    }

    /**
     * Uses the measured height only when measured-size layout is on and the view has been
     * measured; otherwise it uses the real display height, system bars included.
     */
    private val landscapeLayoutHeight: Int
        get() {
            return if (useMeasuredSizeForLayout && measuredHeight > 0) {
                measuredHeight
            } else {
                DisplayMetrics().also {
                    windowManager.defaultDisplay.getRealMetrics(it)
                }.heightPixels
            }
        }

    /**
     * Same rule for width: measured width when available, otherwise the real display width.
     */
    private val landscapeLayoutWidth: Int
        get() {
            return if (useMeasuredSizeForLayout && measuredWidth > 0) {
                measuredWidth
            } else {
                DisplayMetrics().also {
                    windowManager.defaultDisplay.getRealMetrics(it)
                }.widthPixels
            }
        }

    /**
     * 获取设备的常规宽流分辨率
     * 常规宽流根据分辨率的H:W < 0.3进行判断
     */
    private fun getNormalWideStreamRatio(camId: Int): Float {
        // Merge-horizontal devices and empty device ids never get a ratio. The per-camera lookup
        // falls back to the device-level camera info if it throws; an exception from that fallback
        // is not caught here.
        if (mPlayerConfig?.devicePlayerType !is DevicePlayerType.MergeHorizontal && mDeviceId.isNotEmpty()) {
            val streamsList: List<StreamBean>? = try {
                HmSdk.sdkInstance.newDeviceConfigInstance().getCameraInfo(mDeviceId, camId).streamerList
            } catch (e: Exception) {
                HmSdk.sdkInstance.newDeviceConfigInstance().getCameraInfo(mDeviceId).streamerList
            }
            if (streamsList != null && streamsList.isNotEmpty()) {
                // The first stream with positive dimensions and a height/width below the limit
                // wins, and the result is width over height: 3840x1080 returns ≈ 3.56. No such
                // stream gives -1f.
                for (bean in streamsList) {
                    val videoSize = bean.videoParam
                    val videoWidth = videoSize.videoWidth
                    val videoHeight = videoSize.videoHeight
                    if (videoWidth > 0 && videoHeight > 0) {
                        val hwRatio = videoHeight.toFloat() / videoWidth.toFloat()
                        if (hwRatio < NORMAL_WIDE_STREAM_HW_RATIO_LIMIT) {
                            return videoWidth / videoHeight.toFloat()
                        }
                    }
                }
            }
        }
        return -1f
    }

    /**
     * A quarter of the portrait surface height: 607 at width 1080 gives 151.
     */
    private val porInnerSurfaceHeight: Int
        get() {
            return (porSurfaceHeight / 4).coerceAtLeast(1)
        }

    /**
     * A quarter of the portrait surface width: 1080 gives 270.
     */
    private val porInnerSurfaceWidth: Int
        get() {
            return (porSurfaceWidth / 4).coerceAtLeast(1)
        }

    /**
     * 16:9 height from the base width: 1080 gives 607, never below 1.
     */
    val porSurfaceHeight: Int
        get() {
            return (porSurfaceWidth / 16f * 9f).toInt().coerceAtLeast(1)
        }

    /**
     * Public so callers can read the full-width surface size the layouts use.
     */
    val porSurfaceWidth: Int
        get() {
            return adaptiveWH
        }

    /**
     * The measured width when measured-size layout is on and measured; otherwise the width from
     * ZJUtil.getScreenWidth.
     */
    private val portraitLayoutWidth: Int
        get() {
            return if (useMeasuredSizeForLayout && measuredWidth > 0) {
                measuredWidth
            } else {
                ZJUtil.getScreenWidth(ApplicationProxy.application)
            }
        }

    /**
     * 当前的子画面数量
     */
    fun getSubFrameViewSize() = originSurfaceList.size

    /**
     * 查询设备支持的竖屏模式列表
     * @return MSScreenMode 列表
     */
    fun getPorSupportScreenMode(): List<MSScreenMode> {
        // Example: a MultiCamera device with 3 cameras yields SINGLE, DOUBLE, VERTICAL_SORT and
        // TRIANGULAR, while with 4 cameras TRIANGULAR is left out. A merge-horizontal device only
        // ever offers DOUBLE_SCREEN.
        val modeList = mutableListOf<MSScreenMode>()
        when (val isBinocular = mPlayerConfig?.devicePlayerType) {
            is DevicePlayerType.HumanTrack -> {
                modeList.add(MSScreenMode.SINGLE_SCREEN)
                modeList.add(MSScreenMode.DOUBLE_SCREEN)
            }

            is DevicePlayerType.MergeHorizontal -> {
                modeList.add(MSScreenMode.DOUBLE_SCREEN)
                return modeList
            }

            is DevicePlayerType.MultiCamera -> {
                modeList.add(MSScreenMode.SINGLE_SCREEN)
                modeList.add(MSScreenMode.DOUBLE_SCREEN)
                if (cameraCount > 2) {
                    modeList.add(MSScreenMode.VERTICAL_SORT)
                    if (cameraCount == 3) {
                        modeList.add(MSScreenMode.TRIANGULAR)
                    }
                }
            }

            is DevicePlayerType.FakeTriple -> {
                modeList.add(MSScreenMode.SINGLE_SCREEN)
                modeList.add(MSScreenMode.DOUBLE_SCREEN)
                if (cameraCount > 2) {
                    modeList.add(MSScreenMode.VERTICAL_SORT)
                }
                // FakeTriple offers TRIANGULAR whatever its camera count.
                modeList.add(MSScreenMode.TRIANGULAR)
            }

            else -> {
                modeList.add(MSScreenMode.SINGLE_SCREEN)
                if (cameraCount > 2) {
                    modeList.add(MSScreenMode.VERTICAL_SORT)
                    if (cameraCount == 3) {
                        modeList.add(MSScreenMode.TRIANGULAR)
                    }
                }
            }
        }
        return modeList
    }

    /**
     * 查询设备支持的横屏模式列表
     * @return MSScreenMode 列表
     */
    fun getLandSupportScreenMode(): List<MSScreenMode> {
        // Every device offers single landscape; only FakeTriple adds the tiled landscape mode.
        val modeList = mutableListOf<MSScreenMode>()
        modeList.add(MSScreenMode.LAND_SINGLE_SCREEN)
        if (mPlayerConfig?.devicePlayerType is DevicePlayerType.FakeTriple) {
            modeList.add(MSScreenMode.LAND_TILE_SCREEN)
        }
        return modeList
    }

    /**
     * Indices at or past the surface count return 1f instead of failing.
     */
    fun getSoftZoomScale(index: Int = 0): Float {
        return if (index < originSurfaceList.size) {
            originSurfaceList[index].getGLZoom()
        } else {
            1f
        }
    }

    /**
     * Places two surfaces side by side under the surface with lastSurfaceId, each half the
     * portrait width and half the portrait height, and returns that height so the caller can add
     * it to the scroll height. At width 1080 each cell is 540x303. Only the right surface gets its
     * render type reset to FIT_CENTER.
     */
    private fun horizontalVideoLayout(
        lastSurfaceId: Int,
        leftView: SingleGLSurfaceViewV2,
        rightView: SingleGLSurfaceViewV2
    ): Int {
        val height = porSurfaceHeight / 2
        val width = porSurfaceWidth / 2
        leftView.apply {
            restoreVideoLayout()
            layoutParams = layoutParams.apply {
                this as ConstraintLayout.LayoutParams
                resetAllAttr(this)
                leftToLeft = ConstraintSet.PARENT_ID
                topToBottom = lastSurfaceId
                this.width = width
                this.height = height
            }
            visibility = View.VISIBLE
            saveVideoModeLayout(false, 9)
        }
        rightView.apply {
            restoreVideoLayout()
            layoutParams = layoutParams.apply {
                this as ConstraintLayout.LayoutParams
                resetAllAttr(this)
                rightToRight = ConstraintSet.PARENT_ID
                topToBottom = lastSurfaceId
                this.width = width
                this.height = height
            }
            visibility = View.VISIBLE
            // gl 变化
            saveVideoModeLayout(false, 1)
            setRenderType(GLRenderTypeEnum.FIT_CENTER)
            showTrackBlock(false)
        }
        return height
    }

    private fun initData() {
        // The config is loaded only when none is stored, so a config given to initVideoInfo is
        // kept.
        if (mPlayerConfig == null) {
            mPlayerConfig = DeviceAbilityTools.getPlayerConfig(mDeviceId)
        }
        var camCount = mPlayerConfig!!.camCount
        // A reported count below 1 is treated as one camera.
        if (camCount < 1) {
            camCount = 1
        }
        if (cameraCount != camCount) {
            cameraCount = camCount
            checkDeviceCamCount()
        }
    }

    /**
     * Places inner videos on the top-right corners of host surfaces, round-robin, starting with
     * the last host. With two hosts and three inner views: view 0 goes on host 1, view 1 on host
     * 0, and view 2 on host 1 again, stacked below view 0.
     */
    private fun innerVideoLayout(
        innerWidth: Int, innerHeight: Int,
        innerViews: MutableList<SingleGLSurfaceViewV2>,
        hostViews: MutableList<SingleGLSurfaceViewV2>
    ) {
        val totalHostViews = hostViews.size
        // Per host position, the bind collects the views stacked on that host and their running
        // top margin; innerHeightsArray keeps the height of the last view placed there.
        var bindViewsArray = SparseArray<InnerVideoBind>()
        var innerHeightsArray = SparseArray<Int>()
        // 依次轮流分配到各个主画面
        var hostIndex = 0
        for (v in innerViews) {
            val id = v.id
            val ratio = normalWideStreamRatioMap[v];
            val computedHeight = getHeightByRatio(innerWidth, innerHeight, ratio ?: -1f)
            if (hostIndex >= totalHostViews) {
                hostIndex = 0
            }
            // 设计中的小画面应置于主窗口下方的尾号起始
            val reversedIndex = totalHostViews - 1 - hostIndex
            var videoBind: InnerVideoBind
            // A later view on the same host moves down by one gap plus the previous view's height.
            // A 151-pixel view with a 30-pixel gap pushes the next view 181 pixels lower.
            if (bindViewsArray.indexOfKey(reversedIndex) >= 0) {
                videoBind = bindViewsArray[reversedIndex].apply {
                    topMargin += dp_12 + (innerHeightsArray[reversedIndex] ?: innerHeight)
                    bindViews.add(v)
                }
                bindViewsArray.put(reversedIndex, videoBind)
            } else {
                // The first view on a host starts at the top margin that InnerVideoBind is
                // constructed with.
                videoBind = InnerVideoBind(dp_12).apply {
                    bindViews.add(v)
                }
                bindViewsArray.put(reversedIndex, videoBind)
            }
            innerHeightsArray.put(reversedIndex, computedHeight)

            val hostView = hostViews[reversedIndex]

            v.apply {
                restoreVideoLayout()
                layoutParams = layoutParams.apply {
                    this as ConstraintLayout.LayoutParams
                    resetAllAttr(this)
                    // 最小的比例高度为小视频的适配高度
                    this.width = innerWidth
                    this.height = computedHeight
                    topToTop = hostView.id
                    rightToRight = hostView.id

                    topMargin = videoBind.topMargin
                    rightMargin = dp_12
                }
                // Hidden inner videos are still laid out, so showing them later needs no new
                // layout.
                visibility = if (showInnerVideo) View.VISIBLE else View.GONE
                saveVideoModeLayout(true, 15, hostView, reversedIndex)
                // Wide-stream views already have a box matching their ratio, so they fill it
                // exactly; other views keep their aspect ratio inside the quarter-size box.
                setRenderType(if (normalWideStreamRatioMap.containsKey(v)) {
                    GLRenderTypeEnum.FIT_XY
                } else {
                    GLRenderTypeEnum.FIT_CENTER
                })
                showTrackBlock(false)
            }
            hostIndex++
        }
        // Each view that shares a host with others gets the list of its siblings on that host. A
        // view alone on its host is not given a list here.
        for (k in bindViewsArray.keyIterator()) {
            val viewsWithSameHost = bindViewsArray[k]
            if (viewsWithSameHost != null && viewsWithSameHost.bindViews.size > 1) {
                for (v in viewsWithSameHost.bindViews) {
                    val otherViews = mutableListOf<View>()
                    otherViews.addAll(viewsWithSameHost.bindViews)
                    otherViews.remove(v)
                    v.setOtherViews(otherViews)
                }
            }
        }
    }

    /**
     * Lays the surfaces out as a grid with at most column columns, with each cell equal to the
     * window width divided by the columns and the window height divided by the rows. With 3
     * surfaces and column 2 there are 2 rows, item 2 sits alone in row 1 under item 0, and its
     * right edge goes to the parent because no item 3 exists.
     */
    private fun landscapeHorizontalLayout(
        surfaceList: MutableList<SingleGLSurfaceViewV2>,
        column: Int,
        glrte: GLRenderTypeEnum = GLRenderTypeEnum.FIT_CENTER
    ) {
        val windowWidth = landscapeLayoutWidth
        val windowHeight = landscapeLayoutHeight
        Log.i("xxxxxx", "landscapeHorizontalLayout w=" + windowWidth + " h=" + windowHeight + " useMeasuredSizeForLayout = " + useMeasuredSizeForLayout + " measuredWidth = " + measuredWidth)
        val itemCount = surfaceList.size
        // 单行显示
        val oneNum = if (itemCount < column) itemCount else column
        // Rows are the item count divided by the columns, rounded up, with at least one row.
        val oneLine = ceil((1f * itemCount) / column)
        val row = if (oneLine < 1f) 1 else oneLine.toInt()
        val width = windowWidth / oneNum
        val height = windowHeight / row
        val lastColumn = oneNum - 1
        val lastRow = row - 1

        for ((surfaceIndex, v) in surfaceList.withIndex()) {
            if (surfaceIndex >= itemCount) break

            val columnIndex = surfaceIndex % oneNum
            val rowIndex = surfaceIndex / oneNum
            val directionalIndex = rowIndex * oneNum + columnIndex

            val id = v.id
            val ratio = normalWideStreamRatioMap[v] ?: -1f

            // True when the renderer was given its own aspect ratio, so the view is not fitted to
            // the ratio here.
            val noSpaceForGl = v.mRender.videoAspectRatio > 0f

            var computedWidth: Int = width
            var computedHeight: Int = height

            // Only a lone wide-stream surface is fitted to its ratio. In a 2400x1080 window with
            // ratio ≈ 3.56 the height becomes 675 and the width stays 2400. In a 1000x250 window
            // the height would be 281, so it is capped at 250 and the width becomes 888.
            val oneMergeRatioHor = (itemCount == 1 && ratio > 0) && !noSpaceForGl

            if (oneMergeRatioHor) {
                // 借用竖屏的尺寸计算逻辑
                computedHeight = getHeightByRatio(computedWidth, computedHeight, ratio)

                // 判断宽高比，如果宽高比过大，宽度尺寸改为设备等比值的情况
                if (computedHeight <= height) {
                    // 高度正常
                } else {
                    computedHeight = height
                    computedWidth = (computedHeight * ratio).toInt().coerceAtLeast(1)
                }
            }

            v.apply {
                restoreVideoLayout()
                layoutParams = layoutParams.apply {
                    this as ConstraintLayout.LayoutParams
                    resetAllAttr(this)
                    this.width = computedWidth
                    this.height = computedHeight
                    // The first row starts a packed chain at the top with bias 0; later rows hang
                    // below the cell in the same column one row up.
                    if (rowIndex == 0) {
                        verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                        verticalBias = 0f
                        topToTop = ConstraintSet.PARENT_ID
                    } else {
                        topToBottom = surfaceList[(rowIndex - 1) * oneNum + columnIndex].id
                    }

                    // Cells not in the last row are tied to the cell below, or to the parent
                    // bottom when the next row has no cell in this column.
                    if (rowIndex == lastRow) {
                        bottomMargin = height
                    } else {
                        val lastLineIndex = (rowIndex + 1) * oneNum + columnIndex
                        if (lastLineIndex < itemCount) { // 防止最后一行不全的情况
                            bottomToTop = surfaceList[lastLineIndex].id
                        } else {
                            bottomToBottom = ConstraintSet.PARENT_ID
                        }
                    }

                    // The first column starts a packed horizontal chain from the left edge; other
                    // cells sit right of their predecessor.
                    if (columnIndex == 0) {
                        horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                        horizontalBias = 0f
                        leftToLeft = ConstraintSet.PARENT_ID
                    } else {
                        leftToRight = surfaceList[directionalIndex - 1].id
                    }

                    if (columnIndex == lastColumn) {
                        rightToRight = ConstraintSet.PARENT_ID
                    } else if (directionalIndex + 1 < itemCount) {
                        rightToLeft = surfaceList[directionalIndex + 1].id
                    } else {
                        rightToRight = ConstraintSet.PARENT_ID
                    }

                    // The fitted single surface is centered vertically between parent top and
                    // bottom; this overrides the bottom margin set above for the last row.
                    if (oneMergeRatioHor) {
                        bottomToBottom = ConstraintSet.PARENT_ID
                        bottomMargin = 0
                        verticalBias = 0.5f
                    }
                }
                visibility = View.VISIBLE

                // Adds 2 when a row follows and 8 when a column follows. In a 2x2 grid the items
                // save 10, 2, 8 and 0.
                var saveIndex = 0
                if (rowIndex < lastRow) {
                    saveIndex += 2
                }
                if (columnIndex < lastColumn) {
                    saveIndex += 8
                }
                saveVideoModeLayout(false, saveIndex)
                // change gl renderer type
                setRenderType(if (oneMergeRatioHor) {
                    GLRenderTypeEnum.FIT_XY
                } else {
                    glrte
                })
                showTrackBlock(false)
            }
        }
    }

    /**
     * Both the scroll view and the container fill this view, and the container is centered. Single
     * landscape shows the first surface full-window with the rest as inner videos or hidden. A
     * merge-horizontal pair is handled by its own modes, and everything else is tiled in two
     * columns.
     */
    private fun landscapeVideoModeLayout(surfaceList: MutableList<SingleGLSurfaceViewV2>) {
        scrollView.layoutParams = scrollView.layoutParams.apply {
            width = FrameLayout.LayoutParams.MATCH_PARENT
            height = FrameLayout.LayoutParams.MATCH_PARENT
        }
        rootView.layoutParams = (rootView.layoutParams as FrameLayout.LayoutParams).apply {
            width = LayoutParams.MATCH_PARENT
            height = LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER
        }
        if (mScreenMode == MSScreenMode.LAND_SINGLE_SCREEN) {
            val takeMainVideoSurface: MutableList<SingleGLSurfaceViewV2> = ArrayList()
            takeMainVideoSurface.add(surfaceList[0])
            landscapeHorizontalLayout(takeMainVideoSurface, 1)

            // A view over the caller's list, not a copy; the inner videos are every surface after
            // the first.
            val singleScreenInnerVideos = surfaceList.subList(1, surfaceList.size)
            // layout sub video
            if (hideHumanTrack) {
                // 横屏单画面模式，隐藏人体跟踪画面
                for (v in singleScreenInnerVideos) {
                    v.visibility = View.GONE
                }
            } else {
                // The inner size is read from the main surface's params just written by
                // landscapeHorizontalLayout, so this must come after that call.
                val (innerWidth, innerHeight) = getLandscapeInnerVideoSize(takeMainVideoSurface.first())
                innerVideoLayout(innerWidth, innerHeight, singleScreenInnerVideos, takeMainVideoSurface)
            }
        } else {
            val mergeHorOnLand = mPlayerConfig?.devicePlayerType is DevicePlayerType.MergeHorizontal
            if (mergeHorOnLand && surfaceList.size == 2) {
                // 对双目设备的横屏适配，逻辑和竖屏相比会有所不同
                when (mScreenMode) {
                    MSScreenMode.LAND_MERGE_HOR_SINGLE_SCREEN -> {
                        // Only the second surface is shown, at zoom 1 and with FIT_REAL_WIDTH.
                        originSurfaceList[0].visibility = View.GONE
                        val showSurface: MutableList<SingleGLSurfaceViewV2> = mutableListOf()
                        showSurface.add(originSurfaceList[1])
                        originSurfaceList[1].setGLZoomWithMiddle(1f)
                        landscapeHorizontalLayout(showSurface, 1, GLRenderTypeEnum.FIT_REAL_WIDTH)
                    }

                    else -> {
                        // Any other mode on a merge-horizontal pair is rewritten to single
                        // landscape and laid out again, which then takes the first branch.
                        mScreenMode = MSScreenMode.LAND_SINGLE_SCREEN
                        landscapeVideoModeLayout(originSurfaceList)
                    }
                }
            } else {
                landscapeHorizontalLayout(surfaceList, 2)
            }
        }
    }

    /**
     * Stacks the surfaces full-width from the top and returns the sum of their heights. The height
     * rules are checked in this order: the merge-horizontal special ratio, a renderer aspect ratio
     * (16:9 box), a wide-stream ratio (width divided by ratio), and otherwise 16:9. Two surfaces
     * at width 1080, one of them 3840x1080, sum to 303 + 607 = 910.
     */
    private fun portraitVerticalLayout(
        surfaceList: MutableList<SingleGLSurfaceViewV2>,
        hasMergeHorDouble: Boolean = false,
        glrte: GLRenderTypeEnum = GLRenderTypeEnum.FIT_XY
    ): Int {
        var scrollHeight = 0

        for (surfaceIndex in 0 until surfaceList.size) {
            val v = surfaceList[surfaceIndex]
            v.apply {
                val id = this.id
                val specialRatio = this.specialRatio

                restoreVideoLayout()
                layoutParams = layoutParams.apply {
                    this as ConstraintLayout.LayoutParams
                    resetAllAttr(this)
                    val ratio = normalWideStreamRatioMap[v] ?: -1f
                    // specialRatio is consulted only when the caller lays out the merge-horizontal
                    // double screen.
                    if (hasMergeHorDouble && specialRatio > 0f) {
                        width = porSurfaceWidth
                        height = (porSurfaceWidth / specialRatio).toInt()
                    } else if (v.mRender.videoAspectRatio > 0) {
                        width = porSurfaceWidth
                        height = porSurfaceHeight
                    } else if (ratio > 0) {
                        width = porSurfaceWidth
                        height = getHeightByRatio(width, porSurfaceHeight, ratio)
                    } else {
                        width = porSurfaceWidth
                        height = porSurfaceHeight
                    }

                    if (surfaceIndex == 0) {
                        topToTop = ConstraintSet.PARENT_ID
                    } else {
                        topToBottom = surfaceList[surfaceIndex - 1].id
                    }
                    leftToLeft = ConstraintSet.PARENT_ID
                    rightToRight = ConstraintSet.PARENT_ID

                    scrollHeight += height
                }
                visibility = View.VISIBLE

                // Every surface except the last saves 2; the last saves 0.
                saveVideoModeLayout(
                    false,
                    if (surfaceIndex != surfaceList.size - 1) 2
                    else 0
                )
                setRenderType(glrte)
                showTrackBlock(false)
            }
        }
        return scrollHeight
    }

    /**
     * Picks the portrait arrangement for the current mode, then sizes the container to the stacked
     * height and the scroll view to that height capped by scrollMaxHeight. A 910-pixel stack with
     * an 800 cap gives an 800-pixel scroll view whose content scrolls.
     */
    private fun portraitVideoModeLayout(surfaceList: MutableList<SingleGLSurfaceViewV2>) {
        val innerViewWidth = porInnerSurfaceWidth
        val innerViewHeight = porInnerSurfaceHeight

        var scrollViewHeight = 0
        // Single screen: the first surface is full width and the rest become quarter-size inner
        // videos, or are hidden when hideHumanTrack is set.
        if (mScreenMode == MSScreenMode.SINGLE_SCREEN && surfaceList.isNotEmpty()) {
            val takeMainVideoSurface: MutableList<SingleGLSurfaceViewV2> = ArrayList()
            takeMainVideoSurface.add(surfaceList[0])
            scrollViewHeight = portraitVerticalLayout(takeMainVideoSurface)

            // layout sub video
            val subVideos = surfaceList.subList(1, surfaceList.size)
            if (hideHumanTrack) {
                for (v in subVideos) {
                    v.visibility = View.GONE
                }
            } else {
                innerVideoLayout(innerViewWidth, innerViewHeight, subVideos, takeMainVideoSurface)
            }
        } else if (mScreenMode == MSScreenMode.DOUBLE_SCREEN && surfaceList.size >= 2) {
            // room for two screens
            val splitHeight = 2
            val takeTwoScreens = surfaceList.subList(0, splitHeight)
            scrollViewHeight = portraitVerticalLayout(takeTwoScreens)

            // layout sub video
            val subVideos = surfaceList.subList(splitHeight, surfaceList.size)

            innerVideoLayout(innerViewWidth, innerViewHeight, subVideos, takeTwoScreens)
        } else if (mScreenMode == MSScreenMode.TRIANGULAR && surfaceList.size == 3) {
            // room for two screens
            val takeMainVideoSurface: MutableList<SingleGLSurfaceViewV2> = ArrayList()
            takeMainVideoSurface.add(surfaceList[0])
            scrollViewHeight = portraitVerticalLayout(takeMainVideoSurface)
            scrollViewHeight += horizontalVideoLayout(
                surfaceList[0].id,
                surfaceList[1], surfaceList[2]
            )
        } else {
            val mergeHorOnPortrait = mPlayerConfig?.devicePlayerType is DevicePlayerType.MergeHorizontal
            // Vertical sort, and any mode whose surface-count condition above failed, ends up
            // here; only a merge-horizontal pair is handled separately.
            if (mergeHorOnPortrait && surfaceList.size == 2) {
                // 混合双目的兼容适配，由于混合双目默认为双画面模式，在此处进行二次判断
                when (mScreenMode) {
                    MSScreenMode.POR_MERGE_HOR_SINGLE_SCREEN -> {
                        originSurfaceList[0].visibility = View.GONE
                        val showSurface: MutableList<SingleGLSurfaceViewV2> = mutableListOf()
                        showSurface.add(originSurfaceList[1])
                        originSurfaceList[1].setGLZoomWithMiddle(1f)
                        scrollViewHeight = portraitVerticalLayout(
                            showSurface,
                            glrte = GLRenderTypeEnum.FIT_REAL_WIDTH
                        )
                    }

                    MSScreenMode.POR_MERGE_HOR_DOUBLE_SCREEN -> {
                        scrollViewHeight = portraitVerticalLayout(originSurfaceList, true)
                        originSurfaceList[1].setGLZoomWithMiddle(1f)
                        // This must follow portraitVerticalLayout, because that call hides every
                        // track block.
                        originSurfaceList[1].showTrackBlock(true)
                    }

                    else -> {
                        // Any other mode on a merge-horizontal pair falls back to single screen.
                        // The early return keeps the trailing size update from overwriting the
                        // nested call's sizes with 0.
                        mScreenMode = MSScreenMode.SINGLE_SCREEN
                        portraitVideoModeLayout(originSurfaceList)
                        return
                    }
                }
            } else {
                scrollViewHeight = portraitVerticalLayout(surfaceList)
            }
        }

        // Gravity is reset because the landscape layout sets the container to centered.
        rootView.layoutParams = (rootView.layoutParams as FrameLayout.LayoutParams).apply {
            height = scrollViewHeight
            gravity = 0
        }
        scrollView.layoutParams = scrollView.layoutParams.apply {
            // A positive cap limits the height, while 0 or -1 leaves the full stacked height.
            height = scrollMaxHeight.takeIf { it > 0 }?.coerceAtMost(scrollViewHeight) ?: scrollViewHeight
        }
    }

    private fun refreshVideoModeLayout() {
        // Nothing happens before a mode is chosen, before surfaces exist, or while a measured-size
        // layout still lacks a size. Otherwise the stored mode is reapplied, which also drops any
        // swap order.
        val screenMode = mScreenMode ?: return
        if (originSurfaceList.isEmpty()) {
            return
        }
        if (shouldDeferMeasuredLayout()) {
            return
        }
        setVideoMode(screenMode)
    }

    /**
     * Layout params objects are reused across modes, so every constraint, the top, right and
     * bottom margins, the chain styles and the biases are reset to their unset or centered values
     * before a new mode writes its own. The left margin is not reset.
     */
    private fun resetAllAttr(params: ConstraintLayout.LayoutParams) {
        params.leftToLeft = -1
        params.topToTop = -1
        params.rightToRight = -1
        params.bottomToBottom = -1
        params.leftToRight = -1
        params.topToBottom = -1
        params.rightToLeft = -1
        params.bottomToTop = -1
        params.topMargin = 0
        params.rightMargin = 0
        params.bottomMargin = 0
        params.horizontalChainStyle = 0
        params.verticalChainStyle = 0
        params.horizontalBias = 0.5f
        params.verticalBias = 0.5f
    }


    /**
     * Out-of-range indices are ignored.
     */
    fun setSoftZoomScale(zoom: Float, index: Int = 0) {
        if (index < originSurfaceList.size) {
            originSurfaceList[index].setGLZoomWithMiddle(zoom)
        }
    }

    private fun setUseMeasuredSizeForLayout(useNewLayoutSize: Boolean) {
        // Relayouts only on an actual change; the refresh itself may still be deferred until the
        // view is measured.
        if (useMeasuredSizeForLayout == useNewLayoutSize) return
        useMeasuredSizeForLayout = useNewLayoutSize
        refreshVideoModeLayout()
    }

    private fun shouldDeferMeasuredLayout(): Boolean {
        // True when layout should follow the view's own size but measurement has not produced one
        // yet; onSizeChanged then posts the refresh.
        return useMeasuredSizeForLayout && (measuredWidth <= 0 || measuredHeight <= 0)
    }

    fun supportZoom(index: Int = 0): Boolean {
        // The human-track surface and out-of-range indices report no zoom support.
        return if (index < originSurfaceList.size) {
            !originSurfaceList[index].mHumanTrackFlag
        } else false
    }

    /**
     * Swaps two positions in the working order and relays that order out for the current
     * orientation. The layouts treat list order as slot order, so a clicked inner video moves into
     * the host slot. In single portrait with [A, B], clicking B when its innerVideoChangeIndex is
     * 0 gives [B, A] with B full-width.
     */
    private fun swapInnerVideo(from: Int, to: Int) {
        changedSurfaceList.swap(from, to)
        if (currOrientation == Configuration.ORIENTATION_PORTRAIT) {
            // 交换当前的画面位置
            portraitVideoModeLayout(changedSurfaceList)
        } else {
            landscapeVideoModeLayout(changedSurfaceList)
        }
    }

    /**
     * Passes the application straight to the stream manager.
     */
    fun activateVoice(application: Application) {
        streamManager.activateVoice(application)
    }

    /**
     * The capture in progress, if any; a new request is dropped while it is still active.
     */
    private var captureJob: Job? = null

    /**
     * 异步进行截图
     */
    fun captureVideoImages(captureBitmapCB: OnCaptureBitmapListCallback) {
        // Returns early when a previous capture is still running, so its callback is the only one
        // that fires.
        captureJob?.also {
            if (it.isActive) {
                return
            }
        }
        // Captures run on the IO dispatcher in a scope of their own, and the result is delivered
        // on the main thread; destroy cancels this job.
        captureJob = CoroutineScope(Dispatchers.IO).launch {
            val bitmaps = captureVideoImagesKT()
            launch(Dispatchers.Main) {
                captureVideoImagesDone(captureBitmapCB, bitmaps)
            }
        }
    }

    /**
     * Captures every original surface in turn, keyed by its index in originSurfaceList; null
     * bitmaps are skipped, so keys can have gaps.
     */
    suspend fun captureVideoImagesKT(): SparseArray<Bitmap> {
        try {
            return flow {
                val result = SparseArray<Bitmap>()

                // The whole capture is limited to 1000 ms. On timeout nothing is emitted, first()
                // throws on the empty flow, and the catch returns an empty SparseArray, so partial
                // results are dropped.
                withTimeoutOrNull(1000) {
                    for ((index, v) in originSurfaceList.withIndex()) {
                        captureVideoImage(v)?.also { result.put(index, it) }
                    }
                    emit(result)
                }
            }.first()
        } catch (e: Exception) {
            // Any other failure while capturing also returns an empty array rather than throwing.
            e.printStackTrace()
            return SparseArray()
        }
    }

    /**
     * Order of teardown: the stream manager gets a snapshot of the surfaces to prepare their
     * disposal, any running capture is cancelled, and then the manager is released.
     */
    fun destroy() {
        streamManager.preparePlatformViewDispose(originSurfaceList.toList())
        captureJob?.cancel()
        captureJob = null
        streamManager.release()
    }


    fun enableDrag3DPosLine(enable: Boolean) {
        originSurfaceList.forEach {
            it.enableDrag3DPosLine(enable)
        }
    }

    fun enableGesturePtz(enable: Boolean) {
        originSurfaceList.forEach {
            it.enableGesturePtz(enable)
        }
    }

    /**
     * 获取当前的码流ID
     */
    fun getCurrStreamId() = streamManager.mStreamId

    /**
     * With an empty device id this stops before building surfaces and leaves
     * initVideoInfoCompleted false, so a later initStream runs initData using the config stored
     * here.
     */
    fun initVideoInfo(config: PlayerConfig) {
        mPlayerConfig = config
        mDeviceId = config.deviceId
        if (mDeviceId.isEmpty()) {
            return
        }
        initData()
        initVideoInfoCompleted = true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only real size changes in measured-size mode trigger a relayout. It is posted, so the
        // params change runs after the current layout pass instead of inside it.
        if (useMeasuredSizeForLayout && w > 0 && h > 0 && (w != oldw || h != oldh)) {
            post {
                refreshVideoModeLayout()
            }
        }
    }

    /**
     * 相同方向时不再重复处理
     */
    fun orientationChanged(newConfiguration: Int) {
        // Only records the new orientation, and only portrait or landscape values are accepted;
        // the caller must then call setVideoMode with a mode for that orientation.
        if (currOrientation == newConfiguration) return
        if (newConfiguration == Configuration.ORIENTATION_PORTRAIT ||
            newConfiguration == Configuration.ORIENTATION_LANDSCAPE
        ) {
            currOrientation = newConfiguration
        }
    }

    /**
     * 暂停录像推流
     */
    fun pauseRecordStream() = streamManager.pauseRecordStream()

    /**
     * 恢复录像推流
     */
    fun resumeRecordStream() = streamManager.resumeRecordStream()


    /**
     * Stored on the stream manager, which decides when to invoke it.
     */
    fun setAutoStreamSwitchCallback(callback: ((Int) -> Unit)?) {
        streamManager.autoStreamSwitchCallback = callback
    }

    fun setHideHumanTrackSurface(hide: Boolean) {
        // Hiding is allowed only for a single-camera HumanTrack device; any other call turns
        // hiding off. It takes effect at the next layout.
        hideHumanTrack = cameraCount == 1 && hide &&
                mPlayerConfig?.devicePlayerType is DevicePlayerType.HumanTrack
    }

    fun setInnerVideoVisibility(v: Boolean) {
        // Applies at once to every surface created as an inner video, whatever its current slot,
        // and is kept for later layouts.
        showInnerVideo = v
        originSurfaceList.forEach {
            if (it.innerVideo) {
                it.visibility = if (showInnerVideo) View.VISIBLE else View.GONE
            }
        }
    }

    fun setMaxHeightForScroll(maxHeightForScroll: Int) {
        // A negative value or a non-portrait orientation removes the cap. A cap only shrinks the
        // current scroll height: with height 910 and cap 800 it becomes 800, while with height 600
        // it stays 600 until the next portrait layout applies the cap.
        if (maxHeightForScroll < 0 || currOrientation != Configuration.ORIENTATION_PORTRAIT) {
            scrollMaxHeight = -1
            return
        }
        scrollMaxHeight = maxHeightForScroll
        val params = scrollView.layoutParams
        if (params.height > maxHeightForScroll) {
            params.height = maxHeightForScroll
            scrollView.layoutParams = params
        }
    }

    /**
     * Stored on the stream manager, which decides when to invoke it.
     */
    fun setOnAngleChangedCallback(callback: OnAngleChangedCallback?) {
        streamManager.angleChangedCallback = callback
    }

    /**
     * The same runnable serves container clicks and normal surface clicks.
     */
    fun setOnVideoClickListener(onClick: Runnable) {
        rootClickListener = onClick
    }

    /**
     * Applies the same angle to every surface.
     */
    fun setRenderAngle(angle: Int) {
        if (originSurfaceList.isNotEmpty()) {
            originSurfaceList.forEach {
                it.setRenderAngle(angle)
            }
        }
    }

    /**
     * Stored on the stream manager.
     */
    fun setSmoothMode(smoothMode: Boolean) {
        streamManager.smoothMode = smoothMode
    }

    fun setVideoMode(screenMode: MSScreenMode) {
        // Calls before any surface exists are ignored and do not store the mode.
        if (originSurfaceList.isEmpty()) return

        // The mode and fill-viewport flag are stored before the deferral check, so a deferred
        // refresh later applies this mode.
        mScreenMode = screenMode
        scrollView.isFillViewport = screenMode == MSScreenMode.SPECIAL_POR_SCREEN
        if (shouldDeferMeasuredLayout()) {
            return
        }
        // Discards any swap order; layout below always starts from creation order.
        changedSurfaceList.clear()
        changedSurfaceList.addAll(originSurfaceList)
        when (currOrientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                // In portrait the special mode uses the full-fill arrangement, and every other
                // mode goes through portraitVideoModeLayout; landscape passes the mode to
                // landscapeVideoModeLayout.
                if (mScreenMode == MSScreenMode.SPECIAL_POR_SCREEN) {
                    changeScreenPortraitMode()
                } else {
                    portraitVideoModeLayout(originSurfaceList)
                }
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                landscapeVideoModeLayout(originSurfaceList)
            }
        }
    }

    /**
     * Stored on the stream manager.
     */
    fun setVideoRateListener(videoRateListener: VideoRateLisener) {
        streamManager.videoRateListener = videoRateListener
    }

    /**
     * 音量设为静音
     */
    fun startMute() = streamManager.startMute()


    /**
     * 开始本地录制
     * @param path 视频流本地存储地址
     * @param listener 录像状态回调监听
     * @param callback 流录制回调
     */
    fun startLocalRecord(path: String?, listener: IRecordMP4Listener?, callback: Runnable?) {
        // Arguments pass straight to the stream manager.
        streamManager.startLocalRecord(path, listener, callback)
    }

    fun startRealTimeStream(
        channelID: Int,
        callback: TalkVolumeCallback? = null,
        listener: OnCreateStreamListener? = null
    ) {
        // Clears enablePipSwap before switching to the live channel; only an initStream first
        // frame sets it back.
        enablePipSwap = false
        streamManager.startRealTimeStream(channelID, callback, listener)
    }

    fun startTalk() = streamManager.startTalk()

    /**
     * 停止本地录制
     */
    fun stopLocalRecord() = streamManager.stopLocalRecord()

    /**
     * 取消静音
     */
    fun stopMute() = streamManager.stopMute()

    /**
     * Delegates to the stream manager; the surfaces and layout stay as they are.
     */
    fun stopStream() = streamManager.stopStream()

    fun stopTalk() = streamManager.stopTalk()

    /**
     * Passes the stream id to the stream manager; getCurrStreamId reads the manager's current id.
     */
    fun switchStream(streamId: Int) = streamManager.switchStream(streamId)

}
