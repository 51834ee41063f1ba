/*
 * Builds a cold Flow that prepares the device for a custom local recording policy and emits a
 * single Boolean once every step has run.
 */
package com.hm.pass.utils

import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import com.evlevio.smarthome.viewer.constant.RecordTypeTimeEnum
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Turns off full-time recording, then applies the custom local policy and opens all custom policies.
 */
fun DeviceTimeRecordHelper.localDiyPolicyResult(timePolicy: TimePolicyBean): Flow<Boolean> = flow {

    val rtte = RecordTypeTimeEnum.LOCAL_RECORD_TIME_POLICY

    // Starting at true lets each step chain with &&, so once one step fails, none of the later
    // calls are made.
    var result = true
    getRecordIot().second?.let { buss ->
        if (buss.recordFull != "0") {
            buss.recordFull = "0"
            result = result && setRecordProp(buss)
        }
    }
    // A null cardWholeRecordPolicy is handled like an open one, so the whole-card policy is
    // switched off in both cases.
    if (cardWholeRecordPolicy == null || cardWholeRecordPolicy?.isOpenFlag == true) {
        result = result && setTimerPolicy(changeCardWholePolicy(false), rtte)
    }
    result = result && setTimerPolicy(timePolicy, rtte)
    result = result && openAllDiyPolicy(rtte)
    // The two-second delay happens even when a step failed; a thrown exception skips it and is
    // emitted as false below.
    delay(2000L)
    emit(result)
}.catch {
    it.printStackTrace()
    emit(false)
}
