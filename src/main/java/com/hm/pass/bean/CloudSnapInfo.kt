/*
 * Holds cloud snapshot and GIF settings as integer fields, all defaulting to zero.
 */
package com.hm.pass.bean

data class CloudSnapInfo(
    var uiGifAbility: Int = 0,
    var uiLoopDays: Int = 0,
    var uiRecordType: Int = 0,
    var uiStorageType: Int = 0,
    var uiPicType: Int = 0,
    var uiGifJpgCnt: Int = 0,
    var uiGifOpenFlag: Int = 0
)
