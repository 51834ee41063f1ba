package com.hm.pass.bean

/**
 * iIDRDay and iIDRNight only matter when uiIrCutType is 0 (电平切线).
 */
data class DnSetInfo(
    var uiSupportFlag: Int = 0, // 0: 不是双光 1:双光 .
    var uiIrCutType: Int = 0, //切线模式  0:电平切线 1:光敏切线.
    var iIDRMax: Int = 0, //[0-2]

    var iIDRDay: Int = 0, //电平切线使用
    var iIDRNight: Int = 0 //电平切线使用
)
