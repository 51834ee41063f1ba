/*
 * One region point, with x and y kept as strings that default to "0".
 */
package com.evlevio.smarthome.viewer.bean.buss

data class AiFencePointBean(var x: String = "0", var y: String = "0")
