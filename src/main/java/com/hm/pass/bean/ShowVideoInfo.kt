package com.hm.pass.bean

/**
 * 视频信息
 */
data class ShowVideoInfo(
    //显示模式
    var uiDisplayMode:Int = 0,
    //视频文件大小
    var uiFileSize:Int = 0,
    //视频文件名
    var aucFileName:String = "",
    //文件下载url
    var aucDownUrl:String = ""
)
