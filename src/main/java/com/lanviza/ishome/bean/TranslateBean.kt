/*
 * Pairs a non-null list of BringBean entries with an integer code and a desc string.
 */
package com.lanviza.ishome.bean

data class TranslateBean(
    var data : List<BringBean>,
    var code : Int,
    var desc : String
)
