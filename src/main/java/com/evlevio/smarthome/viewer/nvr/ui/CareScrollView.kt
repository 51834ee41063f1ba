/*
 * A ScrollView that copies its vertical offset into a public field on every scroll change and can
 * be moved to an absolute vertical position.
 */
package com.evlevio.smarthome.viewer.nvr.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class CareScrollView : ScrollView {
    var careScrollY = 0
    private var isScroll = true

    constructor(context: Context) : super(context)

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        careScrollY = scrollY
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setIsScroll(isScroll: Boolean) {
        this.isScroll = isScroll
    }


    /**
     * Scrolls to the absolute vertical offset id, not by a relative amount.
     */
    fun setScrollBy(id: Int) {
        scrollTo(0, id)

    }
}
