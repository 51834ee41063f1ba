/*
 * Carries the merge flag and merge token returned when binding an account.
 */
package com.hm.bean

data class BindAccountResultData(
    var mergeFlag: Int,
    var mergeToken: String
)
