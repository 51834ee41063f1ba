/*
 * Builds a cold flow that moves cloud recording from the timed whole-recording policy to the
 * custom plans. It first closes the whole policy if it is open, then opens each closed custom
 * plan. It emits one Boolean for overall success, and any exception is printed and emitted as
 * false.
 */
package com.hm.pass.utils

import com.evlevio.smarthome.viewer.constant.RecordTypeTimeEnum

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

// 设置云储存策略
fun openCloudDiyPolicyFlow(helper: DeviceTimeRecordHelper) = flow<Boolean> {
    var policyFlag: Boolean
    // 定时持续录像
    val wholeRecordPolicy = helper.cloudWholeRecordPolicy
    if (wholeRecordPolicy != null && wholeRecordPolicy.isOpenFlag) {
        wholeRecordPolicy.openFlag = false
        policyFlag =
            helper.setTimerPolicy(wholeRecordPolicy, RecordTypeTimeEnum.CLOUD_RECORD_TIME_POLICY)
    } else {
        policyFlag = true
    }
    // 自定义计划
    for (bean in helper.getDiyPolicyList()) {
        // Each call is combined into policyFlag, so any failed step makes the emitted value false.
        if (!bean.isOpenFlag) {
            bean.openFlag = true
            // The call comes before && so that every closed plan is still sent after an earlier
            // failure.
            policyFlag = helper.setTimerPolicy(bean, RecordTypeTimeEnum.CLOUD_RECORD_TIME_POLICY) && policyFlag
        }
    }
    emit(policyFlag)
}.catch {
    it.printStackTrace()
    emit(false)
}
