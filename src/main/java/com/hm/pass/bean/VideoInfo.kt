package com.hm.pass.bean

/**
 * 答复的VideoInfo class
 */
data class VideoInfo(
    //视频解码能力
    var uiDecAbility:Int = 0,
    //解析度能力
    var uiResolvAbility:Int = 0,
    //播放时间
    var uiScreenTime:Int = 0,
    //文本信息
    var showTextInfo:ShowTextInfo = ShowTextInfo(),
    //jpeg图片信息
    var showJpgInfo:ShowJpgInfo = ShowJpgInfo(),
    //jpeg 信息
    var jpgInfo:JpgInfo = JpgInfo(),
    //视频文件信息
    var showVideoInfo:ShowVideoInfo = ShowVideoInfo()
){

}
