/*
 * Parcelable record of one feeding plan; its name defaults to the creation time in milliseconds,
 * as text.
 */
package com.hm.pass.utils

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PetFeedSchedule(
    var FeedName: String = System.currentTimeMillis().toString(),  // 投喂计划名称
    var StartTime: Int = 0,  // 开始时间
    var Week: Int = 0x7F,    // 重复
    var FeedVolume: Int = 1
) : Parcelable
