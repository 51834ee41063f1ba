/*
 * Holds a non-null gid and gtoken string pair, which ShareBean stores as its nullable login.
 */
package com.lanviza.ishome.bean

data class ShareLoginBean(
    var gid: String,
    var gtoken : String
)
