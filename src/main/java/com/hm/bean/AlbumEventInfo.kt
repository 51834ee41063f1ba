/*
 * Event toggle by ID; OpenFlag "1" opens the event and "0" closes it.
 */
package com.hm.bean

data class AlbumEventInfo(
    //事件ID
    var EventID: String = "-1",
    //事件开关，0：关闭事件，1：打开事件
    var OpenFlag: String = "0"
)
