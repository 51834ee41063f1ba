/*
 * Mutable album picture record; uiType and videoDownloadUrl sit in the class body, so data-class
 * equality ignores them.
 */
package com.evlevio.smarthome.viewer.bean.config

data class AIAlbumPicBean(var fileId: String = "",
                          var startTime: String = "",
                          var picDownloadUrl: String = "") {
    var uiType: Int = 2
    var videoDownloadUrl: String = ""
}
