/*
 * Hosts one OpenGL video surface with overlay children (border lines, a draggable track block and
 * a 3D-position crosshair) and turns touches into render zoom and pan, picture-in-picture dragging
 * and PTZ requests. Each touch goes through onTouchEvent, which records the down point, pushes the
 * view's current flags and sizes into GestureHandler through syncGestureRuntimeState, and lets the
 * handler call back into the GestureCallback overrides. Those callbacks change mRender's zoom and
 * translation, move overlay children with View.layout, or send PTZ and 3D-position requests
 * through the SDK. initRender installs the renderer and must run before anything is drawn; destroy
 * stops animations, timers and GL resources once. decodeCallback hands the renderer's
 * SurfaceTexture to a hardware decoder unless the view is released or uses shared hard data.
 */
package com.hm.video.player

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.RectF
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.Surface
import android.view.SurfaceHolder
import android.view.View
import android.widget.FrameLayout
import com.evlevio.smarthome.viewer.R
import com.evlevio.smarthome.viewer.api.HMViewerSdk
import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy
import com.evlevio.smarthome.viewer.bean.config.ScreenSplitBean
import com.evlevio.smarthome.viewer.callback.OnDecodeCallback
import com.evlevio.smarthome.viewer.callback.OnMergeHorMoveCallback
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum
import com.evlevio.smarthome.viewer.databinding.SingleGlSurfaceBinding
import com.evlevio.smarthome.viewer.ui.gl.CusGLSurfaceView
import com.evlevio.smarthome.viewer.ui.gl.GLRenderTypeEnum
import com.evlevio.smarthome.viewer.util.ScaleUtils
import com.hm.utils.HmLogUtils
import com.hm.utils.delay
import com.hm.video.player.decode.MSHardDecoder
import com.hm.video.player.renderer.OnSpecialClickListener
import com.hm.video.player.renderer.RenderFirstFrameTrace
import com.hm.video.player.renderer.YPGLRender
import com.hm.video.playerv2.GestureCallback
import com.hm.video.playerv2.GestureHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * sharedHardData has no default, so no generated overload takes only (Context, AttributeSet); the
 * view can only be built in code, and the ViewConstructor lint is suppressed for that.
 */
@SuppressLint("ViewConstructor")
class SingleGLSurfaceViewV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    val sharedHardData: Boolean, val onSpecialClickListener: OnSpecialClickListener? = null
) : FrameLayout(context, attrs), GestureCallback {
    /**
     * Inflated with attachToParent = true, so every child view is already added to this layout
     * when the fields below read the binding.
     */
    private val mViewBind: SingleGlSurfaceBinding =
        SingleGlSurfaceBinding.inflate(LayoutInflater.from(context), this, true)
    val surfaceView: CusGLSurfaceView = mViewBind.surfaceView
    /**
     * Built at construction, but it is only installed on surfaceView in initRender.
     */
    val mRender = YPGLRender(surfaceView, sharedHardData)
    /**
     * Stays empty until initRender; every PTZ and 3D-position request sends this id.
     */
    private var mDeviceId = ""
    var currCamId = 0
    /**
     * -1 until initRender sets it; it appears in the log tag and the first-frame trace.
     */
    var currIndex = -1
    /**
     * Set once by destroy; it makes repeated destroy calls return early and makes
     * hardDecodeBeReady refuse the decoder.
     */
    private var isRelease = false

    val decodeCallback = object : OnDecodeCallback {
        override fun hardDecodeBeReady(hardDecoder: MSHardDecoder): Boolean {
            // A released view or one using shared hard data never starts the decoder; the trace
            // records that no surface was used and false is returned.
            if (isRelease || sharedHardData) {
                HmLogUtils.i(logTag(), "hardDecodeBeReady return isRelease = $isRelease sharedHardData = $sharedHardData")
                RenderFirstFrameTrace.markHardDecodeSurface(
                    camId = currCamId,
                    index = currIndex,
                    isRelease = isRelease,
                    sharedHardData = sharedHardData,
                    hasSurfaceTexture = false,
                    didStartDecode = false
                )
                return false
            }

            // The texture can be null; then decoding is not started, the trace records that, and
            // true is still returned.
            val hardSurface = mRender.hardSurfaceTexture
            HmLogUtils.i(logTag(), "hardSurface is NULL = ${hardSurface == null}")
            if (hardSurface != null) {
                // Wrapping the renderer's SurfaceTexture in a Surface sends the decoder's output
                // frames straight into the texture mRender draws.
                hardDecoder.startDecode(Surface(hardSurface))
            }
            RenderFirstFrameTrace.markHardDecodeSurface(
                camId = currCamId,
                index = currIndex,
                isRelease = isRelease,
                sharedHardData = sharedHardData,
                hasSurfaceTexture = hardSurface != null,
                didStartDecode = hardSurface != null
            )
            return true
        }

        override fun onWHChanged(width: Int, height: Int) {
            HmLogUtils.i(logTag(), "onWHChanged width = $width height = $height")
        }
    }

    /**
     * Container the picture-in-picture window is dragged inside; its size bounds the drag, and PiP
     * drag is enabled only while it is non-null.
     */
    var parentView: View? = null

    var isMergeHorSub = false
    var innerVideo = false
    /**
     * Kept from saveVideoModeLayout and reset to 0 by restoreVideoLayout; only stored here.
     */
    var innerVideoChangeIndex = 0
    /**
     * Local down coordinates; downX is the base for the track-block drag offset.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * Raw screen coordinates are used for the PiP drag because the view itself moves under the
     * finger, which would shift its local coordinates.
     */
    private var downRawX = 0f
    private var downRawY = 0f
    /**
     * Margins captured at the start of a PiP drag; each move adds the finger offset to these.
     */
    private var initRightMargin = 0
    private var initTopMargin = 0
    private var parentHeight = 0
    private var parentWidth = 0

    /**
     * A ratio above 0 set through setRootMergeHorParam enables dragging of the track block.
     */
    var specialRatio = -1f
    var enableDragTrackBlock = false
    var onXStartChanged: OnMergeHorMoveCallback? = null
    private val trackBlockView = mViewBind.trackBlock
    private var trackBlockAnimSet: AnimatorSet? = null
    /**
     * Block edges captured on down; moveTrackBlockView shifts these by the finger offset.
     */
    private var trackBlockLeft = 0
    private var trackBlockRight = 0
    /**
     * True while the user drags the block and until the delayed reset fires after release; while
     * true, changeTrackBlockView ignores requests.
     */
    private var userMoveTrack = false
    /**
     * Left edge of the block as a fraction of the view width, used as the start value of the next
     * animation.
     */
    private var xStartPercent = 0f
    private var userMoveTrackJob: Job? = null
    private var canMoveTrackBlock = false

    /**
     * setGLZoom clamps every zoom into [minZoomVal, maxZoomVal].
     */
    private var minZoomVal = 1f
    private var maxZoomVal = 10f
    private var currZoomVal = 1f

    /**
     * Dragging the 3D line needs both this caller switch and drag3DPosLine, which initRender sets
     * from ddpl.
     */
    private var enableDrag3DPosLine = true
    private var drag3DPosLine = false
    private var supportPtz = false
    /**
     * Sibling views the PiP window is pushed away from when a drag makes it overlap one of them.
     */
    private val otherViewList: MutableList<View> = ArrayList()
    private val threeDCenterView = mViewBind.threeDRoot
    private val threeDCenterIv = mViewBind.threeDCenterIv
    private val threeBottomLine = mViewBind.threeDBottomLine
    private val threeTopLine = mViewBind.threeDTopLine
    private val threeLeftLine = mViewBind.threeDLeftLine
    private val threeRightLine = mViewBind.threeDRightLine
    /**
     * Side length in pixels of the square crosshair icon, used to center and clamp it.
     */
    private var centerIvWidth = ApplicationProxy.getApplication().resources.getDimension(R.dimen.dp_50).toInt()
    /**
     * Last 3D position as a fraction of the video area; -1 means none is stored yet, so the
     * crosshair is placed in the middle.
     */
    private var up3DXPercent = -1f
    private var up3DYPercent = -1f
    private var canMove3DPosition = false
    /**
     * Pending job that hides the 3D overlay; each new one cancels the previous.
     */
    private var hide3DPositionDisposable: Job? = null

    var mHumanTrackFlag = false
    private var enableGesturePtz = true
    private var enableSoftZoom = true

    private val gestureHandler = GestureHandler(this)

    /**
     * Sets up a GLES 2 surface with 8-bit RGBA, a 16-bit depth buffer and no stencil, drops the
     * EGL context on pause, and keeps it below other windows; the holder callbacks do nothing.
     */
    init {
        initScaleDetector()
        surfaceView.holder.setSizeFromLayout()
        surfaceView.setEGLContextClientVersion(2)
        surfaceView.setPreserveEGLContextOnPause(false)
        surfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        surfaceView.setZOrderOnTop(false)
        surfaceView.setZOrderMediaOverlay(false)

        surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {}

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

            override fun surfaceDestroyed(holder: SurfaceHolder) {}
        })
    }

    override fun toString(): String {
        return "SingleGLSurfaceViewV2(sharedHardData=$sharedHardData, currCamId=$currCamId, currIndex=$currIndex, innerVideo=$innerVideo)"
    }

    /**
     * onScaleBegin syncs state first so the handler starts the pinch with the current zoom and
     * limits; quick scale and stylus scale are off, so only a two-finger pinch scales.
     */
    private fun initScaleDetector() {
        val scaleDetector = ScaleGestureDetector(context,
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    return gestureHandler.handleScale(detector)
                }

                override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                    syncGestureRuntimeState()
                    return gestureHandler.onScaleBegin(detector)
                }

                override fun onScaleEnd(detector: ScaleGestureDetector) {
                    gestureHandler.onScaleEnd()
                }
            }
        )
        scaleDetector.isQuickScaleEnabled = false
        scaleDetector.isStylusScaleEnabled = false
        gestureHandler.setScaleGestureDetector(scaleDetector)
    }

    /**
     * GLSurfaceView accepts setRenderer only once and needs it before renderMode is set, so call
     * this once per instance and keep that order.
     */
    fun initRender(
        deviceId: String,
        cameraId: Int,
        index: Int,
        minZoom: Float = 1f,
        ddpl: Boolean = false
    ) {
        mDeviceId = deviceId
        currCamId = cameraId
        currIndex = index

        supportPtz = HMViewerSdk.getInstance().newDeviceConfigInstance().getCameraInfo(deviceId).isSupportPtz

        drag3DPosLine = ddpl
        minZoomVal = minZoom
        // Only raises the zoom: with minZoom 2 and a current zoom of 1 the value becomes 2, but a
        // larger zoom is kept; the new value reaches the gesture handler through the sync below,
        // not mRender.
        if(currZoomVal < minZoomVal) {
            currZoomVal = minZoomVal
        }
        mRender.setTag(cameraId, index)
        surfaceView.setRenderer(mRender)
        surfaceView.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
        syncGestureRuntimeState()
    }

    /**
     * With ivft true the surface becomes a media overlay and the view is brought to front so it
     * draws above the full-size video; lineShowMask bits 1, 2, 4 and 8 show the top, bottom, left
     * and right border, so 5 shows top and left.
     */
    fun saveVideoModeLayout(
        ivft: Boolean,
        lineShowMask: Int,
        renderParentView: View? = null,
        changeIdx: Int = 0
    ) {
        innerVideo = ivft
        parentView = renderParentView
        innerVideoChangeIndex = changeIdx
        if (ivft) {
            surfaceView.setZOrderMediaOverlay(true)
            bringToFront()
        } else {
            surfaceView.setZOrderMediaOverlay(false)
        }
        mViewBind.topLine.visibility = if (lineShowMask and 1 > 0) VISIBLE else GONE
        mViewBind.bottomLine.visibility = if (lineShowMask and 2 > 0) VISIBLE else GONE
        mViewBind.leftLine.visibility = if (lineShowMask and 4 > 0) VISIBLE else GONE
        mViewBind.rightLine.visibility = if (lineShowMask and 8 > 0) VISIBLE else GONE
    }

    /**
     * innerVideo is left as is, but with parentView null the next sync turns PiP dragging off.
     */
    fun restoreVideoLayout() {
        parentView = null
        innerVideoChangeIndex = 0
    }

    fun setSplitScreen(splitBean: ScreenSplitBean, winType: Int) {
        mRender.setSplitScreen(splitBean, winType)
    }

    fun setRenderType(renderType: GLRenderTypeEnum) {
        mRender.setRenderType(renderType)
    }

    fun setRenderAngle(angle: Int) {
        mRender.setAngle(angle)
    }

    fun enableGesturePtz(enable: Boolean) {
        enableGesturePtz = enable
        syncGestureRuntimeState()
    }

    fun setHumanTrackFlag(enable: Boolean) {
        mHumanTrackFlag = enable
        mRender.setHumanTrackFlag(enable)
        // Turning tracking on zooms to 2 around the middle, turning it off returns to 1; both are
        // clamped by setGLZoom.
        setGLZoomWithMiddle(if(enable) 2f else 1f)
        syncGestureRuntimeState()
    }

    fun enableDrag3DPosLine(enable: Boolean) {
        enableDrag3DPosLine = enable
        syncGestureRuntimeState()
    }

    fun enableSoftZoom(enable: Boolean) {
        enableSoftZoom = enable
        syncGestureRuntimeState()
    }

    fun getGLZoom(): Float {
        return currZoomVal
    }

    fun setGLZoom(zoom: Float) {
        // Clamping example: with limits 1 and 10, a request of 12 becomes 10 and 0.5 becomes 1;
        // the renderer and gesture handler get the same value.
        currZoomVal = zoom.coerceIn(minZoomVal, maxZoomVal)
        mRender.setZoom(currZoomVal)
        gestureHandler.setCurrentZoom(currZoomVal)
    }

    fun setGLZoomWithXY(zoom: Float, initX: Float, initY: Float) {
        setGLZoom(zoom)
        mRender.setTranslate(initX, initY)
    }

    fun setGLZoomWithMiddle(zoom: Float) {
        setGLZoom(zoom)
        mRender.resetTranMiddle()
    }

    fun setRootMergeHorParam(ratio: Float, xStartChanged: OnMergeHorMoveCallback) {
        specialRatio = ratio
        // The callback later receives the block's left edge as a fraction of the view width.
        enableDragTrackBlock = ratio > 0
        onXStartChanged = xStartChanged
        syncGestureRuntimeState()
    }

    fun updateMergeHorParam(ratio: Float) {
        mRender.updateMergeHorParam(ratio)
    }

    fun setSubMergeHorParam(ratio: Float = 1.0f) {
        isMergeHorSub = true
        mRender.setMergeHorSubFlag(true, ratio)
    }

    fun showTrackBlock(visible: Boolean) {
        trackBlockView.visibility = if (visible) VISIBLE else GONE
        syncGestureRuntimeState()
    }

    /**
     * Copies the entries, so later changes to the caller's list do not affect collision checks.
     */
    fun setOtherViews(otherViews: List<View>) {
        otherViewList.clear()
        if (otherViews.isNotEmpty()) {
            otherViewList.addAll(otherViews)
        }
    }

    /**
     * Runs after each setter and on every touch event, so the handler's config and limits always
     * follow the view's current flags, zoom and size.
     */
    private fun syncGestureRuntimeState() {
        // PiP drag needs both the inner-video mode and a parent container to clamp against.
        gestureHandler.config.enablePipDrag = innerVideo && parentView != null
        gestureHandler.config.enableDrag3DPosLine = enableDrag3DPosLine && drag3DPosLine
        gestureHandler.config.enableDragTrackBlock = enableDragTrackBlock
        gestureHandler.config.enableSoftZoom = enableSoftZoom
        gestureHandler.config.enableGesturePtz = enableGesturePtz
        gestureHandler.setCurrentZoom(currZoomVal)
        gestureHandler.setMinZoom(minZoomVal)
        gestureHandler.setMaxZoom(maxZoomVal)
        gestureHandler.setHumanTrackEnabled(mHumanTrackFlag)
        gestureHandler.setSupportPtz(supportPtz)
        gestureHandler.set3DPositionVisible(threeDCenterView.visibility == VISIBLE)
        gestureHandler.setTrackBlockVisible(trackBlockView.visibility == VISIBLE)
        gestureHandler.setCanMoveTrackBlock(canMoveTrackBlock)
        gestureHandler.setCanMove3DPosition(canMove3DPosition)
        gestureHandler.setViewWidth(width)
        gestureHandler.setViewHeight(height)
    }

    private fun isTouchInView(event: MotionEvent, view: View): Boolean {
        // Bounds are strict, so a touch exactly on an edge counts as outside; the child's edges
        // are in this view's coordinates, the same space as event.x and event.y.
        return  event.x < view.right && event.x > view.left && event.y < view.bottom && event.y > view.top
    }

    /**
     * Shifts the block by the finger offset from downX and keeps it inside the view: width 1000,
     * block at 700..900, finger moved 150 gives 850..1050, clamped to 800..1000 and xStartPercent
     * 0.8.
     */
    private fun moveTrackBlockView(x: Float) {
        val offset = x - downX
        var left = (trackBlockLeft + offset).toInt()
        var right = (trackBlockRight + offset).toInt()
        if (left < 0) {
            left = 0
            right = trackBlockView.width
        }
        if (right > width) {
            right = width
            left = right - trackBlockView.width
        }
        trackBlockView.layout(left, trackBlockView.top, right, trackBlockView.bottom)
        xStartPercent = left.toFloat() / width
        onXStartChanged?.onXMove(xStartPercent, true)
    }

    /**
     * Animates the block from xStartPercent to percent over 200 ms; nothing happens while it is
     * hidden or while the user drag flag is set, and any running animation is cleared first.
     */
    fun changeTrackBlockView(percent: Float) {
        if (trackBlockView.visibility == VISIBLE) {
            if (userMoveTrack) return
            clearTrackAnimSet()
            trackBlockAnimSet = AnimatorSet()
            val animator = ValueAnimator()
            animator.setFloatValues(xStartPercent, percent)

            animator.addUpdateListener { valueAnimator ->
                val ratio = valueAnimator.animatedValue as Float
                // Same clamping as a drag: width 1000, ratio 0.9 and block 200 give 900..1100,
                // laid out at 800..1000, while xStartPercent stores the animated ratio.
                var left = (width * ratio).toInt()
                var right = left + trackBlockView.width
                if (left < 0) {
                    right = trackBlockView.width
                    left = 0
                }
                if (right > width) {
                    right = width
                    left = width - trackBlockView.width
                }
                trackBlockView.layout(left, trackBlockView.top, right, trackBlockView.bottom)
                xStartPercent = ratio
                onXStartChanged?.onXMove(ratio, true)
            }

            trackBlockAnimSet?.apply {
                removeAllListeners()
                playTogether(animator)
                duration = 200
                start()
            }
        }
    }

    /**
     * Cancelling the previous job means only the latest release counts; the flag clears after the
     * 5000 ms scheduled through the delay helper.
     */
    private fun resetUserMoveTrack() {
        userMoveTrackJob?.cancel()
        userMoveTrackJob = CoroutineScope(Dispatchers.IO).delay(5000L) {
            userMoveTrack = false
        }
    }

    /**
     * Removes the set's listeners, cancels it and its children, ends it, then drops the reference;
     * with no set it only sets null.
     */
    fun clearTrackAnimSet() {
        trackBlockAnimSet?.apply {
            removeAllListeners()
            if (isRunning) {
                cancel()
            }
            childAnimations?.forEach {
                it.cancel()
            }
            end()
        }
        trackBlockAnimSet = null
    }

    /**
     * Needs MarginLayoutParams on this view and a non-null parentView; PiP drag is only enabled
     * when parentView is set.
     */
    private fun touchInnerVideoDown(event: MotionEvent) {
        downRawX = event.rawX
        downRawY = event.rawY
        downX = event.x;
        downY = event.y
        initTopMargin = (layoutParams as MarginLayoutParams).topMargin
        initRightMargin = (layoutParams as MarginLayoutParams).rightMargin
        parentWidth = parentView!!.width
        parentHeight = parentView!!.height
    }

    /**
     * Keeps a margin pair within [0, parent size - own size]; parentWidth 1080, width 360 and x
     * 800 give 720.
     */
    private fun checkParentBorder(x: Float, y: Float): Pair<Float, Float> {
        return Pair(minOf(maxOf(0f, x), (parentWidth - width).toFloat()), minOf(maxOf(0f, y), (parentHeight-height).toFloat()))
    }

    /**
     * The window is placed by its right margin, so moving the finger right by 50 lowers the right
     * margin by 50.
     */
    private fun touchInnerVideoMove(event: MotionEvent) {
        val offsetX = event.rawX - downRawX
        val offsetY = event.rawY - downRawY
        val y = initTopMargin + offsetY
        val x = initRightMargin + -offsetX
        var checkPos = x to y
        checkPos = checkParentBorder(checkPos.first, checkPos.second)
        var left = checkPos.first
        var top = checkPos.second

        otherViewList.forEach {
            // PiP rectangle in parent coordinates, with its left edge derived from the right
            // margin: parentWidth - rightMargin - width.
            val rect = RectF(
                parentWidth - left - width,
                top,
                (parentWidth - left),
                top + height
            )
            val otherRect = RectF(
                it.left.toFloat(),
                it.top.toFloat(),
                it.right.toFloat(),
                it.bottom.toFloat()
            )
            // RectF.intersect shrinks rect to the overlap when it returns true, so the overlap
            // bounds and centerX/centerY below come from that overlap area.
            if (rect.intersect(otherRect)) {
                val overlapLeft = maxOf(rect.left, otherRect.left)
                val overlapRight = minOf(rect.right, otherRect.right)
                val width = overlapRight - overlapLeft
                val overlapTop = maxOf(rect.top, otherRect.top)
                val overlapBottom = minOf(rect.bottom, otherRect.bottom)
                val height = overlapBottom - overlapTop
                // A narrow overlap moves the window sideways, a wide one vertically; each result
                // is a right margin, e.g. parentWidth 1080, width 300, other right 600 leaves 480
                // px of room, giving margin 180 so the window starts at x 600.
                if (width < height) {//左右移动
                    val x =  if (rect.centerX() > otherRect.centerX()) {
                        if (parentWidth - otherRect.right > this.width) {
                            parentWidth - (this.width + otherRect.right)
                        } else {
                            parentWidth - otherRect.left
                        }
                    } else {
                        if (otherRect.left > this.width) {
                            parentWidth - otherRect.left
                        } else {
                            parentWidth - (this.width + otherRect.right)
                        }
                    }.toFloat()
                    left = x
                }
                else {//上下移动
                    val y =  if (rect.centerY() < otherRect.centerY()) {
                        if (otherRect.top > this.height) {
                            otherRect.top - this.height
                        } else {
                            otherRect.bottom
                        }
                    } else {
                        if (parentHeight - otherRect.bottom > this.height) {
                            otherRect.bottom
                        } else {
                            otherRect.top - this.height
                        }
                    }.toFloat()
                    // The vertical result is used only when it lies strictly inside the parent
                    // height; otherwise the clamped top stays.
                    if (y > 0 && y < parentHeight) {
                        top = y
                    }
                }
            }
        }
        (layoutParams as MarginLayoutParams).topMargin = top.toInt()
        (layoutParams as MarginLayoutParams).rightMargin = left.toInt()
        // Reassigning layoutParams triggers a new layout pass, so the changed margins take effect.
        layoutParams = layoutParams
    }

    // 手势回调
    override fun onNormalClick() {
        onSpecialClickListener?.onNormalClick()
    }

    override fun onPipClick() {
        onSpecialClickListener?.onClickInnerVideo(this@SingleGLSurfaceViewV2)
    }

    override fun onPipDragDown(event: MotionEvent) {
        touchInnerVideoDown(event)
    }

    override fun onPipDragMove(event: MotionEvent) {
        touchInnerVideoMove(event)
    }

    /**
     * Keeps the content under the pivot fixed: zoom 1 to 2, pivot 100, translation 0 gives 100 -
     * 100 * 2 = -100; a stored zoom of 0 uses ratio 1 to avoid dividing by zero, and the
     * translation uses nextZoom before setGLZoom clamps it.
     */
    override fun onZoomChanged(nextZoom: Float, pivotX: Float, pivotY: Float) {
        val zoom = mRender.currMtxZoom
        val translateX = mRender.currTranX
        val translateY = mRender.currTranY
        val oldCenterX = pivotX - translateX
        val oldCenterY = pivotY - translateY
        val zoomChanged = if (zoom == 0f) 1f else nextZoom / zoom
        val newCenterX = pivotX - oldCenterX * zoomChanged
        val newCenterY = pivotY - oldCenterY * zoomChanged
        setGLZoom(nextZoom)
        mRender.setTranslate(newCenterX, newCenterY)
        surfaceView.requestRender()
    }

    override fun onPanOffset(dx: Float, dy: Float) {
        mRender.addTranslate(dx, dy)
        surfaceView.requestRender()
    }

    override fun onPtzDirection(direction: PTZCtrlTypeEnum) {
        HMViewerSdk.getInstance().newPTZInstance().startCtrlPtz(mDeviceId, direction, 360, 7, null)
    }

    /**
     * Uses the same device id that onPtzDirection uses to start the movement.
     */
    override fun onPtzStop() {
        HMViewerSdk.getInstance().newPTZInstance().stopCtrlPtz(mDeviceId, null)
    }

    /**
     * Saves the block edges and stops any pending reset, so changeTrackBlockView stays blocked
     * while the finger is down.
     */
    override fun onTrackBlockDown(event: MotionEvent) {
        trackBlockLeft = trackBlockView.left
        trackBlockRight = trackBlockView.right
        userMoveTrackJob?.cancel()
        userMoveTrack = true
    }

    override fun onTrackBlockMove(dragX: Float) {
        moveTrackBlockView(dragX)
    }

    override fun onTrackBlockUp() {
        resetUserMoveTrack()
    }

    /**
     * Only a hidden overlay is reset, shown again at the saved position or the middle.
     */
    override fun onPosition3DDown(event: MotionEvent) {
        if (threeDCenterView.visibility == GONE) {
            reset3DPositionView()
        }
    }

    override fun onPosition3DMove(x: Float, y: Float) {
        move3DPositionView(x, y)
    }

    /**
     * The position is sent once, when the finger lifts.
     */
    override fun onPosition3DUp(event: MotionEvent) {
        setPositionToDevice(event)
    }

    /**
     * Tag carries camera id and index so logs from several views can be told apart.
     */
    private fun logTag() = "SingleGLV2_C$currCamId" + "_I$currIndex"

    // 在onTouchEvent 分发之前保存一下初始的位置
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The down point and the canMove flags must be set before the handler sees the event,
        // because it chooses the gesture from them.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            onActionDownBeforeGesture(event)
        }
        syncGestureRuntimeState()
        return gestureHandler.onTouchEvent(event)
    }

    private fun onActionDownBeforeGesture(event: MotionEvent) {
        downRawX = event.rawX
        downRawY = event.rawY
        downX = event.x
        downY = event.y
        if (enableDrag3DPosLine && drag3DPosLine) {
            // A hidden crosshair can never be dragged; otherwise the down must land on the center
            // icon.
            canMove3DPosition = if (threeDCenterView.visibility == GONE) false else isTouchInView(event, threeDCenterIv)
            gestureHandler.setCanMove3DPosition(canMove3DPosition)
        }
        if (enableDragTrackBlock && trackBlockView.visibility == VISIBLE) {
            canMoveTrackBlock = isTouchInView(event, trackBlockView)
            gestureHandler.setCanMoveTrackBlock(canMoveTrackBlock)
        }
    }

    /**
     * Every move restarts the 5-second hide timer and shows the crosshair in its selected colors.
     */
    private fun move3DPositionView(x: Float, y: Float) {
        hide3DPositionViewAfter5Second()
        threeDCenterView.visibility = VISIBLE
        _3DViewInXY(x, y)
        set3DPositionChildColor(true)
    }

    /**
     * Centers the icon on the point and clamps it inside the video viewport, or the whole view
     * when the aspect ratio is unknown: viewport 0..1000, icon 100, x 980 gives 930..1030, clamped
     * to 900..1000.
     */
    private fun _3DViewInXY(x: Float, y: Float) {
        val halfWidth = centerIvWidth / 2
        val rect = if (mRender.videoAspectRatio > 0f) {
            listOf(
                mRender.viewPortX.toFloat(),
                mRender.viewPortY.toFloat(),
                (mRender.viewPortX + mRender.viewPortWidth).toFloat(),
                (mRender.viewPortY + mRender.viewPortHeight).toFloat()
            )
        } else {
            listOf(
                0f,
                0f,
                width.toFloat(),
                height.toFloat()
            )
        }
        val left = rect[0]
        val top = rect[1]
        val right = rect[2]
        val bottom = rect[3]
        var l = (x - halfWidth).toInt()
        var t = (y - halfWidth).toInt()
        if (l < left) {
            l = left.toInt()
        }
        if (t < top) {
            t = top.toInt()
        }
        var r = l + centerIvWidth
        var b = t + centerIvWidth
        if (r > right) {
            r = right.toInt()
            l = r - centerIvWidth
        }
        if (b > bottom) {
            b = bottom.toInt()
            t = b - centerIvWidth
        }
        threeDCenterIv.layout(l, t, r, b)
        layout3DPositionLines(halfWidth)
    }

    /**
     * Centers the icon in the viewport when it has a size, otherwise in the view.
     */
    private fun _3DViewInMiddle() {
        val half = centerIvWidth / 2
        val center = if (mRender.videoAspectRatio > 0f && mRender.viewPortWidth > 0 && mRender.viewPortHeight > 0) {
            (mRender.viewPortX + mRender.viewPortWidth / 2) to (mRender.viewPortY + mRender.viewPortHeight / 2)
        } else {
            (width / 2) to (height / 2)
        }
        val l = center.first - half
        val r = centerIvWidth + l
        val t = center.second - half
        val b = centerIvWidth + t
        threeDCenterIv.layout(l, t, r, b)
        layout3DPositionLines(half)
    }

    /**
     * Lines are at least 1 px wide and run from the icon's center axes out to the viewport edges,
     * or the view edges when no viewport is known, forming a crosshair through the icon.
     */
    private fun layout3DPositionLines(fromHalf: Int) {
        val threeDLineWidth = ScaleUtils.dip2px(context, 1f)
        val half = if (threeDLineWidth / 2 < 1) 1 else threeDLineWidth / 2
        val (left, top, right, bottom) = if (mRender.videoAspectRatio > 0f && mRender.viewPortWidth > 0 && mRender.viewPortHeight > 0) {
            listOf(mRender.viewPortX, mRender.viewPortY, mRender.viewPortX + mRender.viewPortWidth, mRender.viewPortY + mRender.viewPortHeight)
        } else {
            listOf(0, 0, width, height)
        }

        threeTopLine.layout(
            threeDCenterIv.left + fromHalf - half,
            top,
            threeDCenterIv.left + fromHalf + threeDLineWidth - half,
            threeDCenterIv.top
        )
        threeBottomLine.layout(
            threeDCenterIv.left + fromHalf - half,
            threeDCenterIv.bottom,
            threeDCenterIv.left + fromHalf + threeDLineWidth - half,
            bottom
        )
        threeLeftLine.layout(
            left,
            threeDCenterIv.top + fromHalf - half,
            threeDCenterIv.left,
            threeDCenterIv.top + fromHalf + threeDLineWidth - half
        )
        threeRightLine.layout(
            threeDCenterIv.right,
            threeDCenterIv.top + fromHalf - half,
            right,
            threeDCenterIv.top + fromHalf + threeDLineWidth - half
        )
    }

    private fun set3DPositionChildColor(setChildSelected: Boolean) {
        if (setChildSelected) {
            threeDCenterIv.setImageResource(R.drawable.three_d_center_selected)
            threeTopLine.setBackgroundColor(Color.parseColor("#30A4FF"))
            threeBottomLine.setBackgroundColor(Color.parseColor("#30A4FF"))
            threeLeftLine.setBackgroundColor(Color.parseColor("#30A4FF"))
            threeRightLine.setBackgroundColor(Color.parseColor("#30A4FF"))
        } else {
            threeDCenterIv.setImageResource(R.drawable.three_d_center_unselected)
            threeTopLine.setBackgroundColor(Color.WHITE)
            threeBottomLine.setBackgroundColor(Color.WHITE)
            threeLeftLine.setBackgroundColor(Color.WHITE)
            threeRightLine.setBackgroundColor(Color.WHITE)
        }
    }

    /**
     * Maps the touch to fractions of the viewport clamped to 0..1, or of the whole view unclamped
     * without one, and sends them as whole percentages: 0.456 becomes 45.
     */
    private fun setPositionToDevice(event: MotionEvent) {
        if (mRender.videoAspectRatio > 0f && mRender.viewPortWidth > 0 && mRender.viewPortHeight > 0) {
            val xOffsetRoot = event.x - mRender.viewPortX
            val yOffsetRoot = event.y - mRender.viewPortY
            up3DXPercent = (xOffsetRoot / mRender.viewPortWidth).coerceIn(0f, 1f)
            up3DYPercent = (yOffsetRoot / mRender.viewPortHeight).coerceIn(0f, 1f)
        } else {
            up3DXPercent = event.x / width
            up3DYPercent = event.y / height
        }
        HMViewerSdk.getInstance().newPTZInstance().startPeer3DPosition(
            mDeviceId,
            currCamId,
            (up3DXPercent * 100).toInt(),
            (up3DYPercent * 100).toInt(),
            null
        )
        set3DPositionChildColor(false)
    }

    /**
     * The job runs on the IO dispatcher, so the visibility change is posted to the UI thread.
     */
    private fun hide3DPositionViewAfter5Second() {
        reHide3DPositionView()
        hide3DPositionDisposable = CoroutineScope(Dispatchers.IO).delay(5000L) {
            canMove3DPosition = false
            post { threeDCenterView.visibility = GONE }
        }
    }

    private fun reHide3DPositionView() {
        hide3DPositionDisposable?.cancel()
    }

    /**
     * Placement is posted to the UI queue, after the visibility change is processed.
     */
    private fun reset3DPositionView() {
        hide3DPositionViewAfter5Second()
        threeDCenterView.visibility = VISIBLE
        post {
            // Initially both fractions are -1, so the first show uses the middle; any stored
            // fraction restores the last sent position.
            if (up3DXPercent >= 0f || up3DYPercent >= 0f) {
                if (mRender.videoAspectRatio > 0f && mRender.viewPortWidth > 0 && mRender.viewPortHeight > 0) {
                    _3DViewInXY(
                        up3DXPercent * mRender.viewPortWidth + mRender.viewPortX,
                        up3DYPercent * mRender.viewPortHeight + mRender.viewPortY
                    )
                } else {
                    _3DViewInXY(up3DXPercent * width, up3DYPercent * height)
                }
            } else {
                _3DViewInMiddle()
            }
            set3DPositionChildColor(canMove3DPosition)
        }
    }

    /**
     * Runs once; timers and animations stop before the GL resources go, and mRender.release is
     * handed to releaseGlForPlatformView.
     */
    fun destroy() {
        if (isRelease) {
            return
        }
        isRelease = true
        clearTrackAnimSet()
        userMoveTrackJob?.cancel()
        hide3DPositionDisposable?.cancel()
        innerVideo = false
        restoreVideoLayout()
        surfaceView.setZOrderMediaOverlay(false)
        surfaceView.setZOrderOnTop(false)
        surfaceView.releaseGlForPlatformView {
            mRender.release()
        }
    }
}
