/*
 * Constants for NVR view modes and relative storage folders; for example, local_video_path expands
 * to Care/app_cache/local/video.
 */
package com.evlevio.smarthome.viewer.nvr

object NVRConstant {
    const val MULTISCREEN_PREVIEW_MODE: Int = 1
    const val MULTIPLE_PLAY_BACK = 2
    private const val APP_CACHE = "Care/app_cache"
    private const val APP_FILES = "Care/app_files"
    const val local_video_path: String = "$APP_CACHE/local/video"
    const val local_pic_path: String = "$APP_CACHE/local/picture"
    const val local_image_path: String = "$APP_FILES/image"
}
