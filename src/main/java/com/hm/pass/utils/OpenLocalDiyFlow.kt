/*
 * Builds a cold flow that switches local recording to the custom plans. It turns off overwrite
 * recording, closes the card whole-recording policy, and then opens all custom plans. A failed
 * step skips the later ones. After a two-second delay it emits the result, and any exception is
 * printed and emitted as false.
 */
package com.hm.pass.utils

import com.evlevio.smarthome.viewer.constant.RecordTypeTimeEnum

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

// 设置本地储存策略
fun openLocalDiyPolicyFlow(helper: DeviceTimeRecordHelper) = flow<Boolean> {
    val (_, recordIotBuss) = helper.getRecordIot()
    var propFlag: Boolean
    val policyFlag: Boolean
    // A missing record property, or one already set to "0", counts as success without any call.
    if (recordIotBuss == null || recordIotBuss.recordFull == "0") {
        propFlag = true
    } else {
        recordIotBuss.recordFull = "0" // 关闭覆盖策略
        propFlag = helper.setRecordProp(recordIotBuss)
    }
    if (propFlag) {
        val cardWholeRecordPolicy = helper.cardWholeRecordPolicy
        // A null card policy is also treated as open, so a closed policy is built and sent anyway.
        if (cardWholeRecordPolicy == null || cardWholeRecordPolicy.isOpenFlag) {
            val open = helper.changeCardWholePolicy(false) // 关闭
            propFlag = helper.setTimerPolicy(open, RecordTypeTimeEnum.LOCAL_RECORD_TIME_POLICY)
        }
    }
    policyFlag = if (propFlag) {
        helper.openAllDiyPolicy(RecordTypeTimeEnum.LOCAL_RECORD_TIME_POLICY)
    } else false

    delay(2000)
    emit(policyFlag)
}.catch {
    it.printStackTrace()
    emit(false)
}
