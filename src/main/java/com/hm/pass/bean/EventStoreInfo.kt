/*
 * Holds seven integers, all zero by default: loop days, push interval, push and SMS flags, start
 * and end times, and a week flag.
 */
package com.hm.pass.bean

data class EventStoreInfo(
    var loopDays: Int = 0,
    var pushInterval: Int = 0,
    var pushFlag: Int = 0,
    var smsFlag: Int = 0,
    var startTime: Int = 0,
    var endTime: Int = 0,
    var weekFlag: Int = 0
)
