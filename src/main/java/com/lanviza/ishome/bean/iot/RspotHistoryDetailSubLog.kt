/*
 * Pairs a date string with the list of RspItem entries logged under it.
 */
package com.lanviza.ishome.bean.iot

data class RspotHistoryDetailSubLog(var log: List<RspItem>, var date: String)
