/*
 * Holds a cloud service name with its language and poid; equality and hashing use poid alone, so
 * the other two fields never affect comparisons.
 */
package com.evlevio.smarthome.viewer.function.queryCloudPackage

import androidx.annotation.Keep

@Keep
class CloudServiceNameBean {
    var cloudServiceName : String = ""
    var language : String = ""
    var poid : String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as CloudServiceNameBean

        // Beans sharing a poid but differing in name or language count as equal, so a HashSet
        // keeps only the first added.
        if (poid != other.poid) return false

        return true
    }

    override fun hashCode(): Int {
        return poid.hashCode()
    }

    override fun toString(): String {
        return "CloudServiceNameBean(cloudServiceName='$cloudServiceName', language='$language', poid='$poid')"
    }
}
