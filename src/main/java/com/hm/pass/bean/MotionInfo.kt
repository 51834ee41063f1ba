package com.hm.pass.bean

/**
 * Each ability field is a flag where 1 means supported; the defaults report no abilities.
 */
data class MotionInfo(
    /** 是否支持平移后自动巡航  0-不支持 1-支持 */
    var uiTraceAbility: Int = 0,
    /** 0-不支持 1-支持*/
    var uiMotionAbility: Int = 0,
    /** 人形Detector能力位 0：不支持人形Detector；1：支持人形Detector */
    var uiHumanAbility: Int = 0,
    /** 人脸Detector能力位 0：不支持人脸Detector；1：支持人脸Detector */
    var uiFaceAbility: Int = 0,
    /** 区域动检能力位 0：不支持区域动检；1：支持区域动检 */
    var uiDetectAreaAbility: Int = 0){

}
