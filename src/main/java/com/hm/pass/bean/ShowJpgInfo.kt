package com.hm.pass.bean

/**
 * Describes a JPG file by its size, file name and download URL.
 */
data class ShowJpgInfo(var fileSize: Int = 0, var aucFileName: String = "", var aucDownUrl: String = "")
