package com.hm.pass.bean

import com.evlevio.smarthome.viewer.constant.VoicePlayAbilityEnum

/**
 * Every ability field defaults to 0, so an instance built without arguments reports none of them
 * as supported.
 */
data class BuzzerMng(
    var setVolumeAbility: Int = 0,//设置蜂鸣器音量 |1:设备支持|其他：不支持 0
    var voicePlayAbility: Int = 0,//建议结构体对端声音报警播放能力| enum EM_VOICE_PLAY_ABILITY： 0：不支持播放；1：支持App直接触发播放语音；2：支持App设置、定时、联动语音播放； 0
    var ringToneDecAbility: Int = 0,// T_StSetDevMessage 设置设备消息 是否支持提示音播放：1：设备支持 其他：不支持 ucRingTonePlayAbility 0
    var ringToneSetAbility: Int = 0,//建议结构体对端语音播放铃声设置能力 0
    var clickAlarmAbility: Int = 0,//建议结构体支持App触发设备告警能力| 1：支持 0：不支持 0
    var timerBuzzer: Int = 0,//建议结构体支持设备定时器查询定时的蜂鸣器 0：不支持 1:支持 0
    var curVolume: Int = 0, //T_StGetBuzzMngParam ucCurVolume 0
    var lampFlag: Int = 0, //T_StGetLampLightParam ucLampFlag 0
    var duration: Int = 0, //T_StGetAirWarnParam uiDuration 0
    var fileName: String = ""
) {
    fun getVoicePlayAbilityEnum(): VoicePlayAbilityEnum {
        return VoicePlayAbilityEnum.valueOfInt(voicePlayAbility)
    }

    //0:不支持 1:开始 2:关闭
    fun supportRingToneSet(): Boolean {
        // Only 1 counts as supported; 0 and 2 both return false.
        return ringToneSetAbility == 1
    }
}
