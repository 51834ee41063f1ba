/*
 * Handles a failed stream-source change: prints the stack trace, then emits false.
 */
package com.hm.pass.utils

import kotlinx.coroutines.flow.FlowCollector

/**
 * 修改本地录像存储数据源异常问题
 */
suspend fun changeLocalStreamIdError(collector: FlowCollector<Boolean>, e:Throwable){
    e.printStackTrace()
    collector.emit(false)
}
