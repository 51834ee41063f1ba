/*
 * Mutable alarm notice settings, each with a default value.
 */
package com.hm.saas.bean

/**
 * Defaults work out to interval 600 and endTime 86399, which is 24 * 3600 - 1.
 */
data class AlarmNoticeBean(var openFlag: Int = 1, var interval: Int = 10 * 60, var emailFlag: Int = 0,
        var startTime: Int = 0, var endTime: Int = 24 * 3600 - 1, var week: Int = 127, var spanFlag: Int = 0);
