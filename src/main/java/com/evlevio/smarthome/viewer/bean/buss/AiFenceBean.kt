/*
 * Describes one detection region as an ID string and its ordered list of points.
 */
package com.evlevio.smarthome.viewer.bean.buss

data class AiFenceBean(var RegionID: String = "",
                       var RegionPoints: List<AiFencePointBean> = arrayListOf())
