/*
 * Image display settings: cycling or single mode, cycle interval, image list.
 */
package com.hm.pass.bean

data class JpgInfo(
    var displayMode: Int = 0, //显示模式 0：图片循环显示，1：单图显示
    var shownInterval: Int = 0,//图片循环显示间隔
    var showJpgInfoList: MutableList<ShowJpgInfo> = mutableListOf()
)
