/*
 * Sorts streams by pixel count with the largest first, so the highest-resolution stream comes
 * first.
 */
package com.hm.video.player.stream

import com.evlevio.smarthome.viewer.bean.config.StreamBean

import java.util.Comparator

class MSStreamManagerAutoSwitchComparator : Comparator<StreamBean> {
    override fun compare(o1: StreamBean, o2: StreamBean): Int {
        // The arguments are swapped to sort in descending order: 1920x1080 (2073600) comes before
        // 1280x720 (921600).
        return compareValues(o2.videoParam.videoWidth * o2.videoParam.videoHeight, o1.videoParam.videoWidth * o1.videoParam.videoHeight)
    }
}
