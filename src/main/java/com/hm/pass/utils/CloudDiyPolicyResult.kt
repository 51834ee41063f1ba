/*
 * Builds a cold Flow that sets a cloud custom time policy, opens all cloud custom policies, waits
 * two seconds and then emits a single Boolean result.
 */
package com.hm.pass.utils

import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import com.evlevio.smarthome.viewer.constant.RecordTypeTimeEnum
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

fun DeviceTimeRecordHelper.cloudDiyPolicyResult(timePolicy: TimePolicyBean): Flow<Boolean> = flow {
    val rtte = RecordTypeTimeEnum.CLOUD_RECORD_TIME_POLICY
    // The && short-circuits, so openAllDiyPolicy runs only if setTimerPolicy returned true.
    var result = setTimerPolicy(timePolicy, rtte) && openAllDiyPolicy(rtte)
    delay(2000L)
    emit(result)
}.catch {
    // Any exception thrown upstream is printed and turned into a false emission.
    it.printStackTrace()
    emit(false)
}
