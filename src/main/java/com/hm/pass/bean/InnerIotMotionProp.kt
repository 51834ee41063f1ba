package com.hm.pass.bean

data class InnerIotMotionProp(
    var MotionAbility: Int = 0,  //移动侦测能力 1支持 0不支持
    //移动轨迹能力: 0:不支持轨迹 1:活动轨迹 2:人体轨迹 3:活动轨迹 & 人体轨迹
    var TraceAbility: Int = 0,
    var HumanAbility: Int = 0, //人体侦测能力 1支持 0不支持
    var FaceAbility: Int = 0, //人脸侦测能力 1支持 0不支持
    var DetectAreaAbility: Int = 0 //支持区域侦测 1支持 0不支持
) {

    /**
     * Each ability check needs exactly 1; any other value reads as unsupported.
     */
    fun supportMotion(): Boolean {
        return MotionAbility == 1
    }

    fun supportHuman(): Boolean {
        return HumanAbility == 1
    }

    fun supportFace(): Boolean {
        return FaceAbility == 1
    }

    fun supportDetectArea(): Boolean {
        return DetectAreaAbility == 1
    }

    /**
     * 是否支持运动轨迹
     */
    fun supportMotionTrace(): Boolean {
        // TraceAbility 3 means both traces, so it also counts as motion trace.
        return TraceAbility == 1 || TraceAbility == 3
    }

    /**
     * 是否支持人体轨迹
     */
    fun supportHumanTrace(): Boolean {
        // Only 2 and 3 give human trace; unlisted values report false.
        return TraceAbility == 2 || TraceAbility == 3
    }

}
