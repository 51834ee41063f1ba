package com.hm.pass.bean

/**
 * 声音文件id
 */
data class SoundFileId(
    var fileId:String = ""
)
