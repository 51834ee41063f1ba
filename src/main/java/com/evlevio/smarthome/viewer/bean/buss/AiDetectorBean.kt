/*
 * Holds an AI detector's settings as string fields (status, sensitivity and interval) plus
 * schedule, action and detection-area lists that start empty.
 */
package com.evlevio.smarthome.viewer.bean.buss

data class AiDetectorBean(var Status: String = "0",
                          var Sensitive: String = "50",
                          var Interval: String = "60",
                          var Schedule: List<ScheduleBean> = arrayListOf(),
                          var Action: List<AiAction> = arrayListOf(),
                          var DetectAreaList: List<AiFenceBean> = arrayListOf())
