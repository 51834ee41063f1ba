/*
 * Handles a failed cloud-policy close: prints the stack trace, then emits false.
 */
package com.hm.pass.utils

import kotlinx.coroutines.flow.FlowCollector

/**
 * 关闭所有云录制时间策略异常问题
 */
suspend fun closeCloudTimePolicyError(collector: FlowCollector<Boolean>,e:Throwable){
    e.printStackTrace()
    collector.emit(false)
}
