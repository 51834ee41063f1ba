/*
 * Holds one non-null, reassignable RspSubELeDetect under the property eleFence.
 */
package com.lanviza.ishome.bean

data class RspELeDetect(
    var eleFence: RspSubELeDetect
)
