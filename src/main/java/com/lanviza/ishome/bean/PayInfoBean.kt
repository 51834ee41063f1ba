/*
 * Groups ten mutable, non-null String properties into one data class, which gives value equality,
 * copy and componentN functions.
 */
package com.lanviza.ishome.bean

data class PayInfoBean(
    var poid: String,
    var google_key: String,
    var price: String,
    var currency_symbol: String, //货币符号
    var platform: String,
    var show_url: String,
    var orderNo: String,
    var ios_key: String,
    var phoneNo: String,
    var did: String
)
