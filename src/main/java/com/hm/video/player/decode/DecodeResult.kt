package com.hm.video.player.decode

/**
 * 视频数据处理结束的结果
 * decodeSuccess:是否解码成功
 */
data class DecodeResult(
    var resultCode: Int = -1,
    var camId: Int = 0,
    var hasData: Boolean = false,
    var decodeSuccess: Boolean = false,
    var timeStamp: Int = -1,
    var frameLen: Int = 0,
    var isIFrame: Boolean = false,
    var remainFrameCount: Int = 0,
    var noVideoDataCount: Int = 0,
    var startSpeed:Boolean = false
)
