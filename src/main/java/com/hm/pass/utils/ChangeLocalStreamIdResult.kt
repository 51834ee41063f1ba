/*
 * Writes the index as the record stream ID and emits whether saving the record properties
 * succeeded.
 */
package com.hm.pass.utils

import kotlinx.coroutines.flow.FlowCollector

/**
 * 修改本地录像存储数据源
 */
suspend fun DeviceTimeRecordHelper.changeLocalStreamIdResult(collector: FlowCollector<Boolean>, streamIndex:Int){
    var (recordBean ,recordBuss) = getRecordIot()
    // Missing either record part emits false without saving.
    if(recordBuss == null || recordBean == null){
        collector.emit(false)
        return
    }

    //设置录像数据源
    recordBuss.setStreamID(streamIndex.toString())
    val setRecordSuccess = setRecordProp(recordBuss)

    collector.emit(setRecordSuccess)
}
