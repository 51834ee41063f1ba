/*
 * Holds a start time, an end time and a week value, each stored as a string.
 */
package com.evlevio.smarthome.viewer.bean.buss

data class ScheduleBean(var StartTime: String = "0",     //当天开始时间    UINT
                        var EndTime: String = "86399",        //当天结束时间     UINT
                        var Week: String = "127")
