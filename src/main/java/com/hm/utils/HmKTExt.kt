/*
 * Small Kotlin helpers: a branch on null, and rounding a Float to one decimal with HALF_UP,
 * returned as a Float or a String.
 */
package com.hm.utils

import java.math.BigDecimal
import java.math.RoundingMode

inline fun <T> notNull(value: T?, notNullAction: (T) -> Unit, nullAction: () -> Unit = {}) {
    value?.let { notNullAction(it) } ?: nullAction()
}

fun Float.roundTo1Decimal(): Float {
    // 转换为BigDecimal
    val bigDecimal = BigDecimal(this.toString())

    // 四舍五入到1位小数
    val rounded = bigDecimal.setScale(1, RoundingMode.HALF_UP)

    // 转换回Float
    return rounded.toFloat()
}

fun Float.roundTo1DecimalStr(): String {
// 转换为BigDecimal
    val bigDecimal = BigDecimal(this.toString())

// 四舍五入到1位小数
    val rounded = bigDecimal.setScale(1, RoundingMode.HALF_UP)

// 转换为String
    return rounded.toString()
}
