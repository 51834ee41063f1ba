package com.hm.pass.bean

data class TFCardInfo(
    //TF卡文件系统能力
    var fileSysAbility: Int = 0,
    //存储能力
    var storageAbility: Int = 0,
    //当前文件系统
    var curFileSystem: Int = 0,
    //录像流ID
    var recordStreamID: Int = 0,
    //TF存储状态
    var storageStatus: Int = 0,
    //存储路径
    var aucStorePath: String = "",
    //是否支持循环录像
    var loopRecord: Int = 0,
    //录像时长
    var duration: Int = 0,
    //录像满状态
    var recordFull: Int = 0
){

    /**
     * TF卡是否可用
     */
    fun tfCardCanUse(): Boolean{
        // Only status 1 counts as usable; the default 0 and every other value mean unusable.
        return storageStatus == 1
    }
}
