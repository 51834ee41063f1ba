package com.hm.pass.bean

/**
 * 动检区域检测设置
 */
data class MotionBuss(
    /** 是否有效 "1"-有效 "0"-无效 */
    var DetectAreaStatus: String = "1",
    /** 检测区域列表 */
    var DetectAreaList: MutableList<DetectArea> = mutableListOf()
)
