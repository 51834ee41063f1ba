package com.hm.pass.bean

import com.google.gson.annotations.SerializedName

/**
 * 动检区域检测设置
 */
data class MotionBuss(
    /** 是否有效 "1"-有效 "0"-无效 */
    @SerializedName("DetectAreaStatus") var detectAreaStatus: String = "1",
    /** 检测区域列表 */
    @SerializedName("DetectAreaList") var detectAreaList: MutableList<DetectArea> = mutableListOf()
)
