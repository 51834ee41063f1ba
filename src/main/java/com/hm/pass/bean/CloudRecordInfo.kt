/*
 * Holds cloud recording parameters and a mutable list of event storage entries.
 */
package com.hm.pass.bean

data class CloudRecordInfo(
    var uiSupportFlag: Int = 0,
    var uiStorageAbility: Int = 0,//0x1:支持定时录像,0x2:支持联动录像,0x3:支持手动录像
    var uiStreamID: Int = 0,
    var uiDuration: Int = 0,
    var eventStoreInfoList: MutableList<EventStoreInfo> = arrayListOf()
) {
    /**
     * Only a support flag of exactly 1 counts as open.
     */
    fun isOpenCloud() = uiSupportFlag == 1
}
