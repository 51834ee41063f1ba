/*
 * Lays out one LiveVideoView tile per NVR sub-device in a 4, 8 or 16 cell grid, or shows a single
 * tile enlarged. setDeviceDataList stores the list and, unless a tile is zoomed, refrenshList
 * reconciles the children against it. It reuses views cached in the companion map liveVideoViews
 * by subDevID and copies the stored device ids, play mode and callbacks into each view, so those
 * setters must be called before the list is set. A double tap, routed through gestureCallback,
 * zooms the tapped tile or restores the grid. onMeasure, onLayout and setChildLayoutParams size
 * and place children by hand from orientation, multichannelNumber and the zoom state, and the
 * parent CareScrollView's scroll position is saved and reapplied around layouts.
 */
package com.evlevio.smarthome.viewer.nvr.ui

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.evlevio.smarthome.viewer.nvr.callback.INVRVideoLongPressedCallback
import com.evlevio.smarthome.viewer.nvr.callback.IResultCallback
import com.evlevio.smarthome.viewer.nvr.callback.LiveVideoFristFrameCallback
import com.evlevio.smarthome.viewer.nvr.callback.OnGestureCallback
import com.evlevio.smarthome.viewer.util.ScaleUtils

/**
 * 多宫格的播放控件
 */
class MultiplexedView : RelativeLayout {
    /**
     * Children whose bean is not in this list are dropped by refrenshList, and in portrait grids
     * of more than four cells onMeasure only computes a height when the child count equals its
     * size.
     */
    var dataList: List<NvrSubDevInfoBean>? = null
    private var deviceId: String? = ""
    private var groupId: String? = ""
    private var widthPixels = 0
    private var heightPixels = 0
    /**
     * Passed to each new LiveVideoView and re-applied to every listed view on refresh, so a change
     * made with setPlayMode reaches the views only on the next setDeviceDataList.
     */
    private var currenMultiplePlayMode = 1
    private var firstVideoFrameCallback: LiveVideoFristFrameCallback? = null
    private var longPressedCallback: INVRVideoLongPressedCallback? = null
    private var onGestureCallback: OnGestureCallback<LiveVideoView>? = null
    private var isRefrenshList = false // 是否在刷新列表中
    private var talkVolumeCallback: ZJMediaRenderView.TalkVolumeCallback? = null
    /**
     * Pixel value of 115dp; the portrait four-cell layout starts its first row this far above the
     * vertical centre.
     */
    private var videoHeight = 0
    private var palyTimeCallback: IResultCallback<String>? = null
    private var addedSubdeviceCallback: IResultCallback<NvrSubDevInfoBean>? = null
    /**
     * Each of these is rebuilt on every setChildLayoutParams call from the current width and
     * height.
     */
    private var port4ScreenLayoutParams: RelativeLayout.LayoutParams? = null
    private var land4ScreenLayoutParams: RelativeLayout.LayoutParams? = null
    private var land8ScreenLayoutParams: RelativeLayout.LayoutParams? = null
    private var land16ScreenLayoutParams: RelativeLayout.LayoutParams? = null
    private var videoInterval = 0 // 视频之间间隔 单位px
    /**
     * Non-null means zoom mode: this view is then the only child, and layout, measuring and layout
     * params all switch to the single-tile rules.
     */
    var currenZoomVideoView:LiveVideoView? = null
    private var parentHeight = 0
    /**
     * Scroll offset of the parent CareScrollView, captured before layouts and handed back to it at
     * the end of every portrait onLayout.
     */
    var parentScrollY = 0
    /**
     * While true, requestLayout does not overwrite parentScrollY, so the offset captured in
     * onDoubleTap survives the layouts triggered by removeAllViews and addView; it stays true for
     * as long as a tile is zoomed.
     */
    var isDoubleTap = false // 是否是双击触发的，确定scrollview是否滑到顶部

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Metrics come from Resources.getSystem, so they describe the whole display, not this view;
     * widthPixels sets the zoomed portrait height.
     */
    private fun init() {
        heightPixels = Resources.getSystem().displayMetrics.heightPixels
        widthPixels = Resources.getSystem().displayMetrics.widthPixels
        videoInterval = ScaleUtils.dip2px(context, 2f)
        videoHeight = ScaleUtils.dip2px(context, 115f)
    }

    /**
     * Compared with the companion constants; in landscape setChildLayoutParams treats any value
     * other than 4 or 8 as the 16-cell grid.
     */
    private var multichannelNumber = 4

    /**
     * Clears the zoom state, including the shared isZoom flag, but does not itself re-add children
     * or request a layout; a following setDeviceDataList then refreshes instead of returning
     * early.
     */
    fun setMultichannelNumber(multichannelNumber: Int) {
        this.multichannelNumber = multichannelNumber
        isZoom = false
        currenZoomVideoView = null;

    }

    /**
     * Works in two passes: first it detaches children that no longer belong, then it walks the new
     * list in order, reusing or creating a view for each bean and attaching any view not already
     * under this layout.
     */
    private fun refrenshList(list: List<NvrSubDevInfoBean>) {
        val count = childCount
        // 清除已经在View中已经不在数据了的item，倒序遍历避免移除后跳过下一个
        for (i in count - 1 downTo 0) {
            val liveVideoView = getChildAt(i) ?: continue
            // Every child is assumed to be a LiveVideoView; any other child type makes this cast
            // throw.
            val nvrSudevBean = (liveVideoView as LiveVideoView).nvrSudevBean
            val contains = dataList?.contains(nvrSudevBean) ?: false
            // 在列表中且不是添加项(channelID为-4)的保留
            if (contains && !((nvrSudevBean?.subDevName=="Add") && (nvrSudevBean.channelID==-4))) {
                continue
            }
            if (liveVideoView.getParent() != null) {
                (liveVideoView.parent as RelativeLayout).removeView(liveVideoView)
            }
        }
        // Views still attached keep their index and are not moved, and addView appends, so new or
        // re-attached views go after the kept ones.
        for (bean in list) {

            // A cached view is found by subDevID alone, so a bean with a known id reuses the old
            // view even if other fields changed; the settings below are pushed again to bring it
            // up to date.
            val videoView: LiveVideoView?
            if (liveVideoViews.containsKey(bean.subDevID)) {
                // 检测是否已经在列表当中
                videoView = liveVideoViews.get(bean.subDevID)
            } else {
                videoView = LiveVideoView(
                    context,
                    deviceId,
                    bean,
                    currenMultiplePlayMode
                )
            }
            videoView?.let {
                it.isVideoSelecte(bean.isSelect)
            }
            videoView?.let {
                it.setQualityBtnVisible(false)
            }
            videoView?.let {
                it.setPlayTimeCallback(palyTimeCallback)
            }
            videoView?.let {
                it.setPlayMode(currenMultiplePlayMode)
            }
            videoView?.let {
                it.setDeviceId(groupId, deviceId)
            }
            videoView?.let {
                it.setFirstVideoFrameCallback(firstVideoFrameCallback)
            }
            videoView?.let {
                it.setLongPressedCallback(longPressedCallback)
            }
            videoView?.let {
                it.tag = bean
            }

            videoView?.let {
                // The internal wrapper is passed rather than onGestureCallback, so zoom and scroll
                // handling here run before the outside callback is told.
                it.setOnGestureCallback(gestureCallback)
            }
            videoView?.let {
                it.setTalkVolumeCallback(talkVolumeCallback)
            }
            videoView?.let {
                it.setAddedSubdeviceCallback(addedSubdeviceCallback)
            }

            // Before the first layout getWidth and getHeight are 0, so sizes built here are
            // provisional; onSizeChanged recomputes them for every child.
            setChildLayoutParams(videoView)

            // A view created above is not in the map yet, so it is always added here and then
            // cached below.
            if (!liveVideoViews.containsKey(bean.subDevID)) {
                addView(videoView)
            } else {
                if (videoView?.parent != this) {
                    if (videoView != null) {
                        if (videoView.parent != null) {
                            (videoView.parent as RelativeLayout).removeView(videoView)
                        }
                    }
                    addView(videoView)
                }
            }
            videoView?.let {
                // The map lives in the companion object, so the cache is shared by every instance
                // of this class.
                liveVideoViews.set(bean.subDevID, it)
            }

        }
        invalidate()
    }

    var gestureCallback: OnGestureCallback<LiveVideoView> =
        object : OnGestureCallback<LiveVideoView> {
            override fun onFirstSelectVideo(t: LiveVideoView) {
                onGestureCallback?.onFirstSelectVideo(t)
            }

            override fun onSingleTapUp(t: LiveVideoView) {
                // getParent is cast to CareScrollView, so this view must sit directly inside one
                // when a tap arrives.
                parentScrollY = (getParent() as CareScrollView).getScrollY()
                onGestureCallback?.onSingleTapUp(t)
            }

            override fun onSingleClick(t: LiveVideoView) {
                onGestureCallback?.onSingleClick(t)
            }

            // Tapping the zoomed tile again restores the grid; tapping any tile while none, or
            // another, is zoomed makes it the single full tile.
            override fun onDoubleTap(t: LiveVideoView) {
                isDoubleTap = true
                if (currenZoomVideoView != null && currenZoomVideoView == t) {
                    // Cleared before re-adding so that setChildLayoutParams below takes its grid
                    // branch instead of the zoom branch.
                    currenZoomVideoView = null
                    // 还原所有的子控件
                    removeAllViews()
                    // Only beans that already have a cached view are re-added, in dataList order;
                    // the list may have been replaced during zoom, since setDeviceDataList stores
                    // it even while it skips the refresh.
                    val list = dataList
                    if (list != null) {
                        for (subDevInfoBean in list) {
                            if (liveVideoViews.containsKey(subDevInfoBean.subDevID)) {
                                val videoView = liveVideoViews.get(subDevInfoBean.subDevID)
                                if (videoView != null && videoView.parent != null) {
                                    (videoView.parent as ViewGroup).removeView(videoView)
                                }
                                setChildLayoutParams(videoView)
                                addView(videoView)
                            }
                        }
                    }
                    t.setQualityBtnVisible(false)
                    isZoom = false

                } else {
                    // Setting isZoom makes setDeviceDataList keep the new list without rebuilding
                    // the children while this tile is enlarged.
                    isZoom = true
                    parentScrollY = (getParent() as CareScrollView).getScrollY()
                    // Assigned before setZoomVideoParams, which sizes currenZoomVideoView and not
                    // its argument.
                    currenZoomVideoView = t
                    t.setQualityBtnVisible(true)
                    removeAllViews()
                    if (t.parent != null) {
                        ( t.parent as ViewGroup).removeView(t)
                    }
                    setZoomVideoParams()
                    addView(t)
                }
                invalidate()
                onGestureCallback?.onDoubleTap(t)
                // When zooming in, isDoubleTap stays true so the captured scroll offset is not
                // replaced by later layout requests.
                if (currenZoomVideoView == null) {
                    isDoubleTap = false
                }
            }
        }

    /**
     * 全屏的时候设置View的参数
     */
    fun setZoomVideoParams() {
        val layoutParams: RelativeLayout.LayoutParams
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
            currenZoomVideoView?.setQualityBtnVisible(false)
            layoutParams = LayoutParams(width, height)
        } else {
            currenZoomVideoView?.setQualityBtnVisible(true)
            layoutParams = LayoutParams(
                width,
                (widthPixels * 0.58).toInt()
            )
        }
        currenZoomVideoView?.setMedioLayoutHeight(-1)
        currenZoomVideoView?.setLayoutParams(layoutParams)
    }

    /**
     * 销毁所有的视频控件
     */
    fun destroy() {
        val list = dataList
        if (null != list) {
            for (bean in list) {
                if (liveVideoViews.containsKey(bean.subDevID)) {
                    val videoView = liveVideoViews.get(bean.subDevID)
                    videoView?.destroy()
                    removeView(videoView)
                }
            }
        }
    }

    /**
     * super.onLayout runs first, and every child is then placed by hand, so the positions set here
     * decide the final layout.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val resources = resources.configuration
        if (resources.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
            val zoomVideoView = currenZoomVideoView
            if (zoomVideoView != null) {
                val childCount = childCount
                for (i in 0 until childCount) {
                    val childAt = getChildAt(i)
                    // When zoomed there is only one child, and it fills the whole view.
                    childAt?.layout(0, 0, right - left, bottom - top)
                }
            } else {
                val orientation = multichannelNumber
                // Two columns and two rows. With a 1000 x 600 view and a 4 px gap the cells are
                // 498 x 298, at x 0 and 502 and y 0 and 302, so the right and bottom cells end
                // exactly at 1000 and 600.
                if (orientation == FOUR_SPLIT_SCREEN) {
                    val width: Int = right - left - videoInterval
                    val height = bottom - top - videoInterval
                    val itemWidth = width / 2
                    val itemHeight = height / 2
                    val childCount = childCount
                    var startX = 0 // 布局的起点和终点坐标
                    var endx = itemWidth
                    var startY = 0
                    var endY = itemHeight
                    for (i in 0 until childCount) {
                        val childAt = getChildAt(i)
                        childAt?.layout(startX, startY, endx, endY)
                        // 偶数不用该终点坐标，奇数需要改变
                        if (i % 2 == 0) {
                            startX = itemWidth + videoInterval // 更改下一个布局的起点X和终点X坐标
                            endx = right - left
                        } else {
                            startY = endY + videoInterval
                            startX = 0
                            endx = itemWidth
                            endY = bottom - top
                        }
                    }
                } else if (orientation == EIGHT_SPLIT_SCREEN) {
                    // Four columns and two rows. With a 1000 px width and a 4 px gap each cell is
                    // 247 wide at x 0, 251, 502 and 753, and the last one ends at 1000.
                    val width: Int = right - left - 3 * videoInterval
                    val height = bottom - top - videoInterval
                    val itemWidth = width / 4
                    val itemHeight = height / 2
                    val childCount = childCount
                    var startX = 0
                    var endX = startX + itemWidth
                    var startY = 0
                    var endY = startY + itemHeight
                    for (i in 0 until childCount) {
                        val childAt = getChildAt(i)
                        childAt.layout(startX, startY, endX, endY)
                        // 每行4个，满一行后换行
                        if ((i + 1) % 4 != 0) {
                            startX += itemWidth + videoInterval
                            endX = startX + itemWidth
                        } else {
                            startX = 0
                            endX = startX + itemWidth
                            startY = endY + videoInterval
                            endY = startY + itemHeight
                        }
                    }
                } else if (orientation == SIXTEEN_SPLIT_SCREEN) {
                    // Four by four. With 1000 x 600 and a 4 px gap the cells are 247 x 147, and
                    // the rows start at y 0, 151, 302 and 453.
                    val width: Int = right - left - 3 * videoInterval
                    val height = bottom - top - 3 * videoInterval
                    val itemWidth = width / 4
                    val itemHeight = height / 4
                    val childCount = childCount
                    var startX = 0
                    var endX = startX + itemWidth
                    var startY = 0
                    var endY = startY + itemHeight
                    for (i in 0 until childCount) {
                        val childAt = getChildAt(i)
                        childAt.layout(startX, startY, endX, endY)
                        // 每行4个，满一行后换行
                        if ((i + 1) % 4 != 0) {
                            startX += itemWidth + videoInterval
                            endX = startX + itemWidth
                        } else {
                            startX = 0
                            endX = startX + itemWidth
                            startY = endY + videoInterval
                            endY = startY + itemHeight
                        }
                    }
                }
            }
        } else {
            val videoInterval = videoInterval
            // 竖屏
            val currenZoomVideoView = currenZoomVideoView
            if (currenZoomVideoView != null) {
                // 如果有放大的竖屏
                val itemWidth: Int = right - left
                // The zoomed tile is centred vertically. A 1400 px tall view on a 1080 px wide
                // screen gives a 626 px tile at top 700 - 313 = 387.
                val width = (widthPixels * 0.58).toInt()
                val height = getHeight()
                val top: Int = height / 2 - width / 2
                val childCount = childCount
                for (i in 0 until childCount) {
                    val childAt = getChildAt(i)
                    childAt?.layout(0, top, itemWidth, top + width)
                    val liveVideoView = childAt as LiveVideoView
                    liveVideoView.setQualityBtnVisible(true)
                }
            } else {
                // 如果没有放大
                val width: Int = (right - left - videoInterval) / 2
                val height = (width * 0.56).toInt()
                // The two rows are placed around the vertical centre and raised by videoHeight. At
                // density 3 (6 px gap, 345 px videoHeight), a 1080 x 1000 view gives 537 x 300
                // cells, the first row at y 152 to 452 and the second at 458 to 758.
                if (multichannelNumber == 4) {
                    var startX = 0 // 布局的起点和终点坐标
                    var endx = width
                    var startY = (bottom - top - videoInterval) / 2 - videoHeight
                    var endY = startY + height
                    val childCount = childCount
                    for (i in 0 until childCount) {
                        val childAt = getChildAt(i)
                        childAt?.layout(startX, startY, endx, endY)
                        // 偶数不用该终点坐标，奇数需要改变
                        if (i % 2 == 0) {
                            startX += width + videoInterval // 更改下一个布局的起点X和终点X坐标
                            endx = right - left
                        } else {
                            startY = endY + videoInterval
                            endY = startY + height
                            startX = 0
                            endx = (right - left - videoInterval) / 2
                        }
                    }
                } else {
                    // Two columns from the top with as many rows as needed; the right column
                    // starts at half the width plus half the gap, 543 for a 1080 px view with a 6
                    // px gap, and onMeasure makes the view tall enough for all rows.
                    val marginTop = 0
                    var startY = marginTop // 第一行item的top坐标是0
                    var endY = height
                    var startX = 0 // 第一个视频Item的坐标为0
                    var endx: Int = (right - left - videoInterval) / 2
                    val childCount = childCount
                    for (i in 0 until childCount) {
                        val childAt = getChildAt(i)
                        childAt.layout(startX, startY, endx, endY)
                        if (i % 2 == 0) {
                            startX = (right - left) / 2 + videoInterval / 2
                            endx = right - left
                        } else {
                            startY = endY + videoInterval
                            endY = startY + height
                            startX = 0
                            endx = (right - left - videoInterval) / 2
                        }
                    }
                }
            }
            // Puts the parent back at the offset saved before this layout, which in portrait can
            // change the view's height and move its content.
            val scrollView= parent as CareScrollView
            scrollView.setScrollBy(parentScrollY)

        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 测量子view的宽高
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        val resources = resources.configuration
        // Only a portrait grid of more than four cells that is not zoomed takes its height from
        // its rows; every other case keeps the values it is given.
        if (resources.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            if (multichannelNumber == FOUR_SPLIT_SCREEN) {
                setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
            } else {
                val zoomVideoView = currenZoomVideoView
                if (zoomVideoView != null) {
                    setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
                } else {
                    val list = dataList
                    // While the children and the list disagree, for example in the middle of a
                    // refresh, it returns and keeps the size set by super.onMeasure.
                    val childCount = if (list != null && childCount == list.size) {
                        childCount
                    } else {
                        return
                    }
                    val rows = Math.ceil((childCount / 2.0f).toDouble())
                    val childAt = getChildAt(0) // 取第一个高度
                    // The cell height follows the measured width, as in the portrait onLayout.
                    val childHeight = ((View.MeasureSpec.getSize(widthMeasureSpec) - videoInterval) / 2 * 0.56).toInt()
                    // Rows and gaps are added up without a trailing gap. Eight children on a 1080
                    // px width with a 6 px gap give 300 px cells, 4 rows and (306 * 4) - 6 = 1218
                    // px.
                    val measuredHeight = ((childHeight + videoInterval) * rows - videoInterval).toInt()
                    setMeasuredDimension(widthMeasureSpec, measuredHeight)
                }
            }
        } else {
            // 横屏
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * 视频被单击，取消其他视频的选中状态
     */
    fun onSingleTapUp(t: LiveVideoView) {
        val count = childCount
        for (i in 0 until count) {
            val childAt = getChildAt(i)
            val liveVideoView = childAt as LiveVideoView
            if (liveVideoView != t) {
                liveVideoView.isVideoSelecte(false)
            }
        }
    }

    /**
     * 移除视频Item
     */
    fun removeVideo(newVideo: LiveVideoView, removeVideo: LiveVideoView) {
        removeView(removeVideo)
        newVideo.isVideoSelecte(true)
        invalidate()
    }

    /**
     * Every layout request records the parent scroll first, so the following onLayout can put it
     * back; the parent must be a CareScrollView once attached.
     */
    override fun requestLayout() {
        if(parent!=null){
            if(!isDoubleTap){
                // 非双击时记录父ScrollView的滚动位置
                parentScrollY = (getParent() as CareScrollView).getScrollY()
            }

        }

        super.requestLayout()
    }

    /**
     * 设置子View的布局参数
     */
    fun setChildLayoutParams(view: LiveVideoView?) {
        // The layout params are built for each child from this view's current size, and are set
        // again when the size changes.
        var layoutParams: RelativeLayout.LayoutParams?

        if (currenZoomVideoView != null) {
            // 全屏的时候设置View的参数
            setZoomVideoParams()
            return
        }

        // Landscape cell sizes follow multichannelNumber, while portrait always uses two-column
        // cells with a 0.56 aspect, whatever the cell count.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (multichannelNumber == FOUR_SPLIT_SCREEN) {
                view?.setMedioLayoutHeight(-1)
                val width = (getWidth() - videoInterval) / 2 // 宽度和高度去掉分割线
                val height = (getHeight() - videoInterval) / 2
                if (view?.layoutParams == null) {
                    layoutParams = LayoutParams(width, height)
                }
                land4ScreenLayoutParams = LayoutParams(width, height)
                layoutParams = land4ScreenLayoutParams
            } else if (multichannelNumber == EIGHT_SPLIT_SCREEN) {
                // In the 8-cell grid the inner media height is 0.56 of the cell width (247 px wide
                // gives 138) while the cell itself takes half the view height; the other grids
                // pass -1 for the media height.
                val width: Int = (getWidth() - 3 * videoInterval) / 4
                view?.setMedioLayoutHeight((width * 0.56).toInt())
                val height = (getHeight() - videoInterval) / 2
                land8ScreenLayoutParams = LayoutParams(width, height)
                layoutParams = land8ScreenLayoutParams
            } else {
                view?.setMedioLayoutHeight(-1)
                val width = (getWidth() - 3 * videoInterval) / 4
                val height = (getHeight() - videoInterval * 3) / 4
                land16ScreenLayoutParams = LayoutParams(width, height)
                layoutParams = land16ScreenLayoutParams

            }
        } else {
            //竖屏
            view?.setMedioLayoutHeight(-1)
            val width = (getWidth() - videoInterval) / 2
            port4ScreenLayoutParams = LayoutParams(width, (width * 0.56).toInt())
            layoutParams = port4ScreenLayoutParams
        }

        view?.setLayoutParams(layoutParams)
    }

    /**
     * 设置本设备的ID,便于查询摄像机数据
     */
    fun setDeviceId(groupId: String?, deviceId: String?) {
        this.groupId = groupId
        this.deviceId = deviceId
    }

    /**
     * The list is stored even while zoomed, so the next double tap that restores the grid rebuilds
     * the children from it.
     */
    fun setDeviceDataList(dataList: List<NvrSubDevInfoBean>) {
        this.dataList = dataList
        if (isZoom) {
            return
        }
        refrenshList(dataList)
    }

    /**
     * 启动视频播放
     */
    fun startVideo() {
        // Acts only on attached children, so while a tile is zoomed only that tile is started.
        val childCount = childCount
        for (i in 0 until childCount) {
            val liveVideoView = getChildAt(i)
            (liveVideoView as LiveVideoView).startVideo()
        }
    }

    /**
     * 停止所有的视频,实际View还存在的
     */
    fun stopVideo() {
        val childCount = childCount
        for (i in 0 until childCount) {
            val liveVideoView = getChildAt(i)
            (liveVideoView as LiveVideoView).stopVideo()
        }
    }

    /**
     * 设置播放模式
     */
    fun setPlayMode(currenMultiplePlayMode: Int) {
        // Stored only; existing views get the new mode on the next refresh.
        this.currenMultiplePlayMode = currenMultiplePlayMode
    }

    // 停止并销毁所有的视频
    fun videoDestroy() {
        val list = dataList?.toMutableList()
        val iterator: MutableIterator<NvrSubDevInfoBean>? = list?.iterator()
        while (iterator != null && iterator.hasNext()) {
            val bean = iterator.next()
            val videoView: LiveVideoView? = liveVideoViews.remove(bean.subDevID)
            videoView?.stopRecordVideo()
            videoView?.stopPlayDeviceSound()
            videoView?.stopVideo()
            videoView?.destroy()

            if (videoView != null && videoView.getParent() != null) {
                (videoView.parent as RelativeLayout).removeView(videoView)
            }
            iterator.remove()
        }
    }

    /**
     * Typed overload that passes the view straight to ViewGroup.removeView.
     */
    fun removeView(view: LiveVideoView?) {
        super.removeView(view)
    }

    fun setTalkVolumeCallback(talkVolumeCallback: ZJMediaRenderView.TalkVolumeCallback?) {
        // The value is always kept, so views created later get it on refresh. When children
        // exist, it also goes to those children directly.
        this.talkVolumeCallback = talkVolumeCallback
        if (childCount == 0) {
            this.talkVolumeCallback = talkVolumeCallback
        } else {
            val count = childCount
            for (i in 0 until count) {
                val childAt = getChildAt(i)
                val liveVideoView = childAt as LiveVideoView
                liveVideoView.setTalkVolumeCallback(talkVolumeCallback)
            }
        }
    }

    /**
     * This setter and the ones below only store the value; views already attached receive it on
     * the next refrenshList.
     */
    fun setPlayTimeCallback(palyTimeCallback: IResultCallback<String>?) {
        this.palyTimeCallback = palyTimeCallback
    }

    fun setAddedSubdeviceCallback(addedSubdeviceCallback: IResultCallback<NvrSubDevInfoBean>?) {
        this.addedSubdeviceCallback = addedSubdeviceCallback
    }

    fun setFirstVideoFrameCallback(firstVideoFrameCallback: LiveVideoFristFrameCallback?) {
        this.firstVideoFrameCallback = firstVideoFrameCallback
    }

    /**
     * 长按计数事件
     */
    fun setLongPressedCallback(longPressedCallback: INVRVideoLongPressedCallback) {
        this.longPressedCallback = longPressedCallback
    }

    fun setOnGestureCallback(onGestureCallback: OnGestureCallback<LiveVideoView>?) {
        this.onGestureCallback = onGestureCallback
    }

    fun setParentHeidht(parentHeight: Int) {
        this.parentHeight = parentHeight
    }

    /**
     * Posted so the children are resized after the current pass, with the new orientation read
     * when setChildLayoutParams runs.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        post(Runnable {
            val childCount = childCount
            for (i in 0 until childCount) {
                val childAt = getChildAt(i)
                setChildLayoutParams(childAt as LiveVideoView)
            }
        })
    }

    /**
     * setChildLayoutParams reads getWidth and getHeight, so it runs posted, once the new size is
     * in place and outside the current layout pass.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        post(Runnable {
            for (i in 0 until childCount) {
                setChildLayoutParams(getChildAt(i) as LiveVideoView)
            }
        })
    }

    /**
     * Members here are shared by all instances, so zoom state and cached views carry over between
     * instances.
     */
    companion object {
        var isZoom = false
        val FOUR_SPLIT_SCREEN = 4
        val EIGHT_SPLIT_SCREEN = 8 // 4 * 2
        val SIXTEEN_SPLIT_SCREEN = 16 // 4 * 4
        /**
         * A LinkedHashMap keeps insertion order; the keys are subDevIDs, which may be null.
         */
        val liveVideoViews: MutableMap<String?, LiveVideoView?> =
            LinkedHashMap()
    }
}
