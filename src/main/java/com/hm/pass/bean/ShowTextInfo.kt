package com.hm.pass.bean

/**
 * Holds text content along with integer display mode and position codes.
 */
data class ShowTextInfo(var uiDisplayMode: Int = 0, var uiDisplayPosition: Int = 0, var aucContent: String = "")
