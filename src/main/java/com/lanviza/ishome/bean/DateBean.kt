/*
 * Nine mutable string fields, compared and copied by value as a Kotlin data class.
 */
package com.lanviza.ishome.bean

data class DateBean(
    var orderno: String,
    var sign: String,
    var partnerid: String,
    var ofmoney: String,
    var appid: String,
    var timestamp: String,
    var packageValue: String,
    var noncestr: String,
    var prepayid: String
)
