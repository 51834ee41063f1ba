package com.hm.pass.bean

/**
 * 开启或关闭云存储时：
 * 1、录像类型,0x1:定时录像/0x2:联动录像,录像类型
 * 2、录像开关,0关/1开，开关录像
 * 3、0x80:设备不录像,0x90:设备插入卡后开启,云存储分区下活动录像,配搭联动录像或定时录像使用
 */
data class CloudStorageInfo(
        var loopDays: Int,
        var recordType: Int,

        )
