/*
 * Photo properties whose builder() fills an empty timer list with one default policy and empty
 * alert events through AlertConf.
 */
package com.hm.bean

data class PhotoPropertie(
    var AlertConf: AlertConf = AlertConf(),
    var TimerPolicys: MutableList<TimerPolicy> = mutableListOf(),
) {
    /**
     * Set this before builder(); being outside the constructor, it is ignored by equals, hashCode
     * and copy.
     */
    var deviceId:String = ""
    fun builder():PhotoPropertie{
        if(TimerPolicys.isEmpty()){
            getTimerPolicyList()
        }
        if(AlertConf.Events.isEmpty()){
            AlertConf.getEventList(this.deviceId)
        }
        return this
    }

    fun getTimerPolicyList(): List<TimerPolicy> {
        if (TimerPolicys.size == 0) {
            TimerPolicys.add(TimerPolicy().builder())
        }
        return TimerPolicys
    }
}
