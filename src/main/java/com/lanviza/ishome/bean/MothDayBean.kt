/*
 * Four strings plus a record flag kept outside equals, hashCode and copy.
 */
package com.lanviza.ishome.bean

data class MothDayBean(var month: String, var day: String, var dayAndMonth: String, var time: String) {
    var isHasRecord: Boolean = false

    /**
     * Prints only month and day.
     */
    override fun toString(): String {
        return "MothDayBean{" +
                "month='" + month + '\''.toString() +
                ", day='" + day + '\''.toString() +
                '}'.toString()
    }
}
