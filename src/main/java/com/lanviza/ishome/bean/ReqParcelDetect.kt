/*
 * Wraps a single mutable Int under the property name parcelDetect.
 */
package com.lanviza.ishome.bean

data class ReqParcelDetect(var parcelDetect: Int)
