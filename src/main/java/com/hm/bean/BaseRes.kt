/*
 * Generic envelope carrying a request id, status code, message and typed data.
 */
package com.hm.bean

data class BaseRes<T>(
    val requestId: Int,
    val code: Int,
    val message: String,
    val data: T,
)
