package com.hm.pass.bean

// 自定义蜂鸣器
data class BuzzerBuss(
    var Duration: Int = 0, // 持续时间
    var FileName: String = "", // 语音文件名字
    var IgnoreEvent: MutableList<Int> = mutableListOf(), // 忽略的事件ID
    var LampFlag: Int = 0, //灯泡同步标记
    var Volume: Int = 100 //音量
)
