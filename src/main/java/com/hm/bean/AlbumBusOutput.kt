package com.hm.bean

import android.text.TextUtils

data class AlbumBusOutput(
    //PicType 照片的类型 0 Single 定时  1 MultiLoop 事件
    var PicType: String = "0",
    //PicType = 0 时，该字段表示抓图间隔（秒） 单位为秒 默认 300 秒
    var Interval: String = "300"
){
    fun getIntervalTime(): Int {
        // An empty Interval falls back to 300 seconds; text that is not an integer makes parseInt
        // throw.
        return if (TextUtils.isEmpty(Interval)){
            300
        }else{
            Integer.parseInt(Interval)
        }
    }
}
