/*
 * Holds one timer policy with default values and narrows its action list to cloud-snap actions.
 * builder() calls getActionList() only when Action is empty, so it adds one cloud-snap action but
 * never filters a list that already has entries. Calling getActionList() directly on a non-empty
 * list filters it in place.
 */
package com.hm.bean

import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum

/**
 * Description :
 * <p>创建一个定时任务对象</p>
 * <p>默认值：<br/>
 * "PolicyID": "101100",<br/>
 * "OpenFlag": "0",<br/>
 * "Week": "127",<br/>
 * "StartTime": "0",<br/>
 * "EndTime":"86399",<br/>
 * "Action":[]</p>
 */
data class TimerPolicy(
    var PolicyID: String = "101100",
    var OpenFlag: String = "0",
    var Week: String = "127", // 执行的星期
    var StartTime: String = "0",
    var EndTime: String = "86399",
    var Action: MutableList<AlbumTimerPolicyActionInfo> = mutableListOf()
) {
    /**
     * Action 为空时填充默认的云抓拍动作
     */
    fun builder(): TimerPolicy {
        if (Action.size == 0) {
            getActionList()
        }
        return this
    }

    /**
     * 为空时添加一个云抓拍动作，否则只保留云抓拍类型的动作
     */
    fun getActionList(): MutableList<AlbumTimerPolicyActionInfo> {
        if (Action.size == 0) {
            Action.add(
                AlbumTimerPolicyActionInfo(
                    AIIoTTypeEnum.CLOUD_SNAP.intValue().toString()
                )
            )
        } else {
            // Action is cleared and refilled rather than replaced, so anyone holding the same list
            // sees the result: [CLOUD_SNAP, other] becomes [CLOUD_SNAP], and a list with no
            // cloud-snap action ends up empty.
            val glist = mutableListOf<AlbumTimerPolicyActionInfo>()
            for (groupItem in Action) {
                if (groupItem.AIIoTType == AIIoTTypeEnum.CLOUD_SNAP.intValue().toString()) {
                    glist.add(groupItem)
                }
            }
            Action.clear()
            Action.addAll(glist)
        }
        return this.Action
    }
}
