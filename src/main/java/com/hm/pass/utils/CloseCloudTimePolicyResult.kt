/*
 * Closes the open whole-day cloud policy and each open custom policy through setTimerPolicy, then
 * emits true only if every save succeeded.
 */
package com.hm.pass.utils

import com.evlevio.smarthome.viewer.constant.RecordTypeTimeEnum
import kotlinx.coroutines.flow.FlowCollector

/**
 * 关闭所有云录制时间策略
 */
suspend fun DeviceTimeRecordHelper.closeCloudTimePolicyResult(collector: FlowCollector<Boolean>){
    var success = true
    //全天录制策略
    if(cloudWholeRecordPolicy != null && cloudWholeRecordPolicy!!.isOpenFlag()){
        //关闭策略
        this.cloudWholeRecordPolicy!!.setOpenFlag(false)
        success = setTimerPolicy(this.cloudWholeRecordPolicy!!, RecordTypeTimeEnum.CLOUD_RECORD_TIME_POLICY)
    }
    //自定义策略
    diyPolicyList.forEach {
        if(it.isOpenFlag()){
            it.setOpenFlag(false)
            // The call comes before the && so every open policy is still saved after an earlier
            // failure.
            success = setTimerPolicy(it, RecordTypeTimeEnum.CLOUD_RECORD_TIME_POLICY) && success
        }
    }

    collector.emit(success)
}
