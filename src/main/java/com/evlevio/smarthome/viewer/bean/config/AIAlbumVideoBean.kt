/*
 * Groups one album video's date, file ids, links and duration with its list of pictures and a
 * separate picture count.
 */
package com.evlevio.smarthome.viewer.bean.config

data class AIAlbumVideoBean(var date: String = "",
                            var videoFileId: String = "",
                            var videoDownloadUrl: String = "",
                            var videoPicUrl: String = "",
                            var picList: MutableList<AIAlbumPicBean> = mutableListOf(),
                            var videoDuration: Int = 0,
                            var picTotalCount:Int = 0) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it; defaults to 0.
     */
    var uiType: Int = 0
}
