package com.hm.bean

/**
 * Holds the album type and video mode as strings, both defaulting to "1".
 */
data class VideoPropertie(
    var AlbumType: String = "1",
    var videoMode: String = "1"
) {
}
