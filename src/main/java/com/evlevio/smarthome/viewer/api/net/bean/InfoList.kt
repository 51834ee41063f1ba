/*
 * Holds one list entry's icon URL, main title and subtitle, each nullable.
 */
package com.evlevio.smarthome.viewer.api.net.bean

data class InfoList(
    val icourl : String?,
    val maintitle : String?,
    val subtitle : String?
)
