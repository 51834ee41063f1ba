/*
 * Restores local recording in order: it clears the recordFull property, reapplies the card whole
 * policy unless that policy is already open, and closes all local DIY policies. After a two-second
 * pause it emits the combined result.
 */
package com.hm.pass.utils

import kotlinx.coroutines.flow.FlowCollector
import com.evlevio.smarthome.viewer.constant.RecordTypeTimeEnum
import kotlinx.coroutines.delay

/**
 * 设置所有定时策略为连续录制
 */

internal class LocalTimePolicyResult(private val helper: DeviceTimeRecordHelper) {
    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        val pair = helper.getRecordIot()
        val recordBuss = pair.second
        // A missing record property, or a recordFull already equal to "0", counts as success with
        // no write.
        var ret = if (recordBuss == null || recordBuss.recordFull == "0") {
            true
        } else {
            recordBuss.recordFull = "0"
            helper.setRecordProp(recordBuss)
        }
        val cardWholePolicy = helper.cardWholeRecordPolicy
        //当卡录开启时，不执行策略恢复
        ret = when {
            cardWholePolicy?.isOpenFlag == true -> ret
            !ret -> false
            else -> helper.setTimerPolicy(
                helper.changeCardWholePolicy(true),
                RecordTypeTimeEnum.LOCAL_RECORD_TIME_POLICY
            )
        }
        // This short-circuits, so the DIY policies stay untouched once an earlier step has failed.
        ret = ret && helper.closeAllDiyPolicy(RecordTypeTimeEnum.LOCAL_RECORD_TIME_POLICY)
        delay(2000L)
        collector.emit(ret)
    }
}
