/*
 * Holds a link's href, method, rel and https values as plain strings.
 */
package com.lanviza.ishome.bean

data class BringBean(
    var href: String,
    var method: String,
    var rel: String,
    var https: String
)
