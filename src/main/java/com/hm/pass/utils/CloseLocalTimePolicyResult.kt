/*
 * Turns off local recording step by step: setRecordFull("0"), then the whole-day card policy, then
 * the custom policies, with each later step running only if the earlier ones succeeded; the result
 * is emitted after a two-second delay.
 */
package com.hm.pass.utils

import com.evlevio.smarthome.viewer.constant.RecordTypeTimeEnum
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * 关闭所有本地时间策略。结果是否成功。
 */
suspend fun DeviceTimeRecordHelper.closeLocalTimePolicyResult(collector: FlowCollector<Boolean>){

    var success = true
    //1.关闭循环录制
    var (recordBean ,recordBuss) = getRecordIot()
    if(recordBuss != null && recordBuss.getRecordFull() != "0"){
        recordBuss.setRecordFull("0")
        success = setRecordProp(recordBuss)
    }

    //3.关闭本地全天录制策略
    if(cardWholeRecordPolicy == null || cardWholeRecordPolicy!!.isOpenFlag()){
        if(success){
            success = setTimerPolicy(changeCardWholePolicy(false), RecordTypeTimeEnum.LOCAL_RECORD_TIME_POLICY)
        }
    }

    if(success){
        //4.关闭本地自定义策略
        success = closeAllDiyPolicy(RecordTypeTimeEnum.LOCAL_RECORD_TIME_POLICY)
    }
    delay(2000)
    collector.emit(success)
}
