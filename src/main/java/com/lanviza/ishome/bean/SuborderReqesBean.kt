/*
 * Bundles method, desc, type and req_id strings with an integer code and a non-null DateBean
 * payload.
 */
package com.lanviza.ishome.bean

data class SuborderReqesBean(
    var method: String,
    var desc: String,
    var type: String,
    var req_id: String,
    var code: Int,
    var data: DateBean
)
