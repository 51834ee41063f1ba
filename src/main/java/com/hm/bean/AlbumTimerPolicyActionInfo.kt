/*
 * One timer policy action; its output defaults to timed capture (PicType "0") every 300 seconds.
 */
package com.hm.bean

import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum

data class AlbumTimerPolicyActionInfo(
    //动作者类型,0：未知，1：云台，3：摄像机封面，4：摄像机录像
    var AIIoTType: String = "${AIIoTTypeEnum.UNKNOWN.intValue()}",
    //PTZID 云台类型 暂时空处理
    var AIIoTID: String = "",
    var Output: AlbumBusOutput = AlbumBusOutput()
) {
}
