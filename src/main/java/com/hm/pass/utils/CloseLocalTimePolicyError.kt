/*
 * Handles a failed local-policy close: prints the stack trace, then emits false.
 */
package com.hm.pass.utils

import kotlinx.coroutines.flow.FlowCollector

/**
 * 关闭所有本地时间策略结果异常问题
 */
suspend fun closeLocalTimePolicyError(collector: FlowCollector<Boolean>,e:Throwable){
    e.printStackTrace()
    collector.emit(false)
}
