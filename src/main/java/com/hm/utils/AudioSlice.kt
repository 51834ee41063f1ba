/*
 * Mutable data holder with three Long fields, startPos, endPos and recordMillsTime, all defaulting
 * to zero.
 */
package com.hm.utils

data class AudioSlice (
    var startPos:Long=0,
    var endPos:Long=0,
    var recordMillsTime: Long=0
)
