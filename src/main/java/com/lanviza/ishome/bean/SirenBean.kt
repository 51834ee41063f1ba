/*
 * Wraps a single integer siren value in a data class with a mutable property.
 */
package com.lanviza.ishome.bean

data class SirenBean(
    var siren: Int
)
