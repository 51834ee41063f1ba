/*
 * Applies an open, whole-day cloud recording time policy through the helper and emits whether it
 * succeeded. It reuses the helper's cloudWholeRecordPolicy, or creates and caches one through
 * PolicyFactory, then sends it with setTimerPolicy. Unless the call came from the card,
 * closeAllDiyPolicy must also succeed.
 */
package com.hm.pass.utils

import kotlinx.coroutines.flow.FlowCollector
import com.evlevio.smarthome.viewer.api.policy.ITimeRecordPolicy
import com.evlevio.smarthome.viewer.api.policy.PolicyFactory
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import com.evlevio.smarthome.viewer.constant.RecordTypeTimeEnum

/**
 * 设置所有定时策略为连续录制
 */

internal class CloudTimePolicyResult(private val helper: DeviceTimeRecordHelper, val isFromCard: Boolean) {
    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        // Only the first call builds the policy. Later calls overwrite the cached object's fields,
        // so both branches end with the same values.
        if (helper.cloudWholeRecordPolicy == null) {
            val policy = PolicyFactory.getInstance().createTimeRecordPolicy(
                helper.deviceId, RecordTypeTimeEnum.CLOUD_RECORD_TIME_POLICY, ITimeRecordPolicy
                    .Builder()
                    .policyId(DefaultPolicyIDEnum.CLOUD_WHOLE_WEEK.intValue())
            ).timePolicyBean
            policy.isOpenFlag = true
            policy.startTime = 0
            policy.endTime = 24 * 60 * 60
            // 127 sets the seven low bits of weekFlag, the same value FeedTimeDuration uses as its
            // default.
            policy.weekFlag = 127
            helper.cloudWholeRecordPolicy = policy

        } else {
            helper.cloudWholeRecordPolicy?.let {
                it.isOpenFlag = true
                it.startTime = 0
                it.endTime = 24 * 60 * 60
                it.weekFlag = 127
            }
        }
        // The !! holds because both branches above leave cloudWholeRecordPolicy set.
        val success = helper.setTimerPolicy(helper.cloudWholeRecordPolicy!!, RecordTypeTimeEnum.CLOUD_RECORD_TIME_POLICY)
        if (isFromCard) {
            collector.emit(success)
        } else {
            // closeAllDiyPolicy runs only after setTimerPolicy succeeded; otherwise false is
            // emitted and the DIY policies are left as they are.
            val ret = if (success) helper.closeAllDiyPolicy(RecordTypeTimeEnum.CLOUD_RECORD_TIME_POLICY) else false
            collector.emit(ret)
        }
    }
}
