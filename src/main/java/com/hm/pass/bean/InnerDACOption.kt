/*
 * Holds one detection option: the on/off flag, detection type code and channel scope are fixed at
 * construction, while the schedule and channel lists stay mutable.
 */
package com.hm.pass.bean

import com.evlevio.smarthome.viewer.bean.buss.ScheduleBean

data class InnerDACOption(
    val useFlag: Int = 0,//开关状态
    val dacType: Int = 0, //0001人体侦测；0002车辆侦测；0004猫狗侦测;0008脸侦测；0016巡航侦测；0032活动侦测；0064区域入侵；0128声音侦测；0256安防状态
    val optType: Int = 0, //0:全通道，1:全球视通道
    //时间段参数 List列表，时间段列表，按列表顺序排序
    var optionScheduleList: MutableList<ScheduleBean> = mutableListOf(),

    //通道列表参数，可配置通道号
    var nodeList: MutableList<String> = mutableListOf()

)
