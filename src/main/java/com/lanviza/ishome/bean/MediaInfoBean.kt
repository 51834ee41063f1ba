package com.lanviza.ishome.bean

/**
 * desc： message item实体对象
 */
data class MediaInfoBean (
    var AIIoTID : String,
    var AIIoTType : String,
    var AIIotName : String,
    var DID : String,
    var DeviceName : String,
    var EventID : String,
    var PictureURL : String,
    var PushFlag : String,
    var Time : String,
    var Version : String,
    var body : String,
    var notice : Int = 0,
    var title : String) {
    }
