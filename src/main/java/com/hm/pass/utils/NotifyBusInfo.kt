package com.hm.pass.utils

/**
 * 消息通知信息
 */
data class NotifyBusInfo (
    var EndTime : String = "86400",      // 推送结束时间
    var Interval : String = "1",         // 推送间隔
    var PushFlag : String = "7",         // 推送标识
    var SMSFlag : String = "1",          // 短信发送标识
    var StartTime : String = "0",        // 推送开始时间
    var Week : String = "127"            // 推送星期
)
