/*
 * Holds a top margin together with a list of bound surface views.
 */
package com.hm.video.player.renderer

import com.hm.video.player.SingleGLSurfaceViewV2

data class InnerVideoBind(
    var topMargin: Int = 0,
    var bindViews: MutableList<SingleGLSurfaceViewV2> = ArrayList()
)
