/*
 * Holds a channel mode, 4 by default, and whether it is selected.
 */
package com.evlevio.smarthome.viewer.nvr.bean

data class VideoChannelModel(var channelMode: Int = 4, var isSelect: Boolean = false)
