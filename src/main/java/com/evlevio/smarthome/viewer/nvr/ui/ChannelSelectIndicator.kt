/*
 * Builds a horizontal channel selector: one tab TextView per channel model, all of equal width,
 * with a highlight view behind the selected tab. The highlight is added first at construction and
 * tagged so layout can tell it apart from the tabs. Tabs are added later by setTextArrayList, each
 * tagged with its model. A tab click, real or triggered by setCurrentMode, updates the selection
 * flags, text colours and highlight position, then notifies the listener. setTextArrayList and
 * setCurrentMode both post their work, so it runs later, in call order.
 */
package com.evlevio.smarthome.viewer.nvr.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.evlevio.smarthome.viewer.R
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.nvr.bean.VideoChannelModel
import com.evlevio.smarthome.viewer.nvr.callback.IResultCallback

class ChannelSelectIndicator : RelativeLayout, View.OnClickListener {


    private var valueList: ArrayList<VideoChannelModel>? = null
    /**
     * The selected model and its tab, kept together so the next click can deselect the old model
     * and grey out its tab.
     */
    private var currenVideoChannelModel: VideoChannelModel? = null
    private var currentTextView: TextView? = null
    private var selectTextColor = 0
    private var nomalTextColor = 0
    private var rollingSlider: TextView? = null
    private var rollingSliderColor = 0
    private var mValueAnimator: ValueAnimator? = null
    private var listener: IResultCallback<VideoChannelModel>? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        post {
            setBackgroundResource(R.drawable.channel_switching_layout_bg)

        }
        selectTextColor = Color.parseColor("#FFFFFF")
        nomalTextColor = Color.parseColor("#adadad")
        rollingSliderColor = Color.parseColor("#FFF000")
        rollingSlider = TextView(context)
        rollingSlider?.setBackgroundResource(R.drawable.channel_switching_bg)
        // Marks the highlight so onLayout places it without using up a slot.
        rollingSlider?.tag = "defult"
        addView(rollingSlider)
    }


    override fun onClick(v: View) {
        try {
            // This runs before the cast below, so a click on a view without a model tag still
            // clears the old model's flag before the exception is logged.
            currenVideoChannelModel?.isSelect = false
            val videoChannelModel = v.tag as VideoChannelModel
            videoChannelModel.isSelect = true

            currentTextView?.setTextColor(nomalTextColor)
            val textView = v as TextView
            textView.setTextColor(selectTextColor)
            val startIndex = rollingSlider?.x ?: 0f
            val endIndex = textView.x
            Log.d("slkdfjskldjfksdjf", "startIndex:" + startIndex + "   endIndex:" + endIndex)
            // Setting x moves the highlight at once, with no animation. Because x is applied as a
            // translation, later layouts that put it back at the first slot keep this offset.
            rollingSlider?.x = endIndex
            currenVideoChannelModel = videoChannelModel
            currentTextView = textView
            listener?.onResult(videoChannelModel)
        } catch (e: Exception) {
            ZJLog.e("ChannelSelectIndicator", e.message)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Only the highlight is present before tabs are added, so there is nothing to lay out.
        if (childCount - 1 <= 0) return

        run {
            var startL = 0
            // Each slot is width divided by the tab count (children minus the highlight). For
            // example, width 300 with three tabs gives 0-100, 100-200 and 200-300. As child 0, the
            // highlight always gets the first slot, 0-100.
            var startR = width / (childCount - 1)
            val maxWidth = width //总控件宽度
            val mValueViewW = maxWidth / (valueList?.size ?: 0)
            val childCount = childCount

            for (i in 0 until childCount) {
                val itemView = getChildAt(i)
                if (itemView.tag == "defult") {
                    itemView.layout(startL, 0, startR, height);

                } else {
                    itemView.layout(startL, 0, startR, height)
                    startL = startR
                    startR += width / (childCount - 1)
                }


            }
        }
    }

    /**
     * Selects by triggering onClick on every tab whose model has the given channel mode, so the
     * listener fires too. With several matches the last one wins; with none, nothing changes.
     */
    fun setCurrentMode(mode: Int) {
        post {
            val childCount = childCount
            for (i in 0 until childCount) {
                var itemView = getChildAt(i)
                if (itemView.tag != null && itemView.tag is VideoChannelModel) {
                    val videoChannelModel = itemView.tag as VideoChannelModel
                    if (videoChannelModel.channelMode == mode) {
                        onClick(itemView)
                    }
                }


            }

        }
    }

    fun setOnclicklistener(listener: IResultCallback<VideoChannelModel>) {
        this.listener = listener
    }

    fun setTextArrayList(valueList: ArrayList<VideoChannelModel>) {
        // Posted so width and height are read after the view is sized. The highlight and every tab
        // share one layout params object of width divided by the list size.
        post {

            this.valueList = valueList
            var rl: RelativeLayout.LayoutParams =
                RelativeLayout.LayoutParams(width / valueList.size, height)
            rollingSlider?.layoutParams = rl
            for (videoChannelModel in valueList) {
                val textView = TextView(context)
                // Each tab's view id is its channel mode.
                textView.id = videoChannelModel.channelMode
                textView.text =
                    videoChannelModel.channelMode.toString() + " " + context.getString(R.string.btn_text_channel)
                textView.tag = videoChannelModel
                // The pixel size is divided by density and applied as SP; for example, 42 px at
                // density 3 gives size 14.
                val spc = context.resources.getDimension(R.dimen.sp_14) / context.resources
                    .displayMetrics.density
                // A model already flagged as selected becomes the current tab, so the next click
                // can clear it.
                if (videoChannelModel.isSelect) {
                    currentTextView = textView
                    currenVideoChannelModel = videoChannelModel
                    textView.setTextColor(selectTextColor)
                } else textView.setTextColor(nomalTextColor)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, spc)
                textView.gravity = Gravity.CENTER
                textView.layoutParams = rl
                textView.setOnClickListener(this)
                textView.setBackgroundColor(Color.parseColor("#00000000"))
                addView(textView)
            }
            invalidate()
        }
    }


}
