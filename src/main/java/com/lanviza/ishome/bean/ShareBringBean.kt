/*
 * Holds a non-null gid and gtoken string pair, which ShareBean stores as its required bring.
 */
package com.lanviza.ishome.bean

data class ShareBringBean(
    var gid: String,
    var gtoken : String
)
